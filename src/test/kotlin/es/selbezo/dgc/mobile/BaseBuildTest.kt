/*
 * Checks that the app runs under Robolectric with a plain Application. The package name and the
 * app-name string must resolve from the merged resources, and the shared NIF check must accept one
 * id and reject the same digits with a different final letter.
 */
package es.selbezo.dgc.mobile

import android.app.Application
import org.robolectric.RuntimeEnvironment
import es.selbezo.dgc.commons.utils.NifUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseBuildTest {

    @Test
    fun manifestAndResourcesLoadAndTheNifCheckRuns() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("es.selbezo.dgc.mobile", context.packageName)
        assertEquals("AEAT", context.getString(R.string.app_name))
        assertTrue(NifUtils.checkCorrectNIF("12345678Z"))
        assertFalse(NifUtils.checkCorrectNIF("12345678A"))
    }
}
