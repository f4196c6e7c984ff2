/*
 * Starts the app's shared services: it builds the dependency graph, opens an encrypted Realm
 * database, installs a global crash handler and tracks when the whole process goes to the
 * background or comes back. In onCreate the key is read or created first, because the Realm
 * configuration needs it. The observer is registered after that. The leave time written on ON_STOP
 * is read on the next ON_START to decide whether to relaunch from the splash screen and end the
 * process.
 */
package es.selbezo.dgc.mobile.base

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.babel.cdm.components.common.Either
import com.babel.cdm.components.security.CDMComponents
import es.selbezo.dgc.data.db.DbMigrationHelper
import es.selbezo.dgc.data.injection.generateDataModule
import es.selbezo.dgc.mobile.inject.generateAppModule
import es.selbezo.dgc.mobile.ui.crash.CrashActivity
import es.selbezo.dgc.mobile.ui.splash.SplashActivity
import es.selbezo.dgc.mobile.utils.GlobalExceptionHandler
import es.babel.easymvvm.android.base.EmaApplication
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File
import java.security.SecureRandom
import kotlin.system.exitProcess
import org.kodein.di.Kodein

class AEATApplication : EmaApplication(), LifecycleEventObserver{

    /**
     * Name of the secure-storage entry that holds the Base64 text of the key; getDatabaseKey has a
     * local variable with the same name, so it has to reach this field through this.
     */
    private val databaseKey : String = "database_key"
    override val kodein: Kodein get() = super.kodein.apply {  }
    /**
     * Starts at construction time, so the first ON_START measures from launch; every ON_STOP
     * overwrites it.
     */
    private var fechaUsuarioSalio: Long = System.currentTimeMillis()

    override fun injectAppModule(kodein: Kodein.MainBuilder): Kodein.Module {
        return setupAppModules(kodein)
    }

    /**
     * The data module is imported into the builder as a side effect, and the app module built with
     * this application is the one handed back.
     */
    private fun setupAppModules(kodein: Kodein.MainBuilder): Kodein.Module{
        kodein.import(generateDataModule())
        return generateAppModule(this)
    }

    override fun onCreate() {
        super.onCreate()
        // getDatabaseKey can throw, which stops onCreate before Realm is configured, the observer
        // is registered or the crash handler is installed.
        inicializeRealm(getDatabaseKey())
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        GlobalExceptionHandler.initialize(this, CrashActivity::class.java)

    }

    /**
     * The key passed here must be the same on every launch, or the existing AEAT.db cannot be
     * opened; schema version 1 with DbMigrationHelper handles files written under older schemas.
     */
    private fun inicializeRealm(key: ByteArray){
        Realm.init(this)
        val config = RealmConfiguration.Builder()
            .schemaVersion(1)
            .encryptionKey(key)
            .name("AEAT.db")
            .migration(DbMigrationHelper())
            .build()
        Realm.setDefaultConfiguration(config)
    }

    /**
     * An empty result covers both a missing entry and a failed read, so a new key is generated
     * and stored only while no database file exists yet.
     */
    private fun getDatabaseKey():ByteArray{
        var databaseKey = getFromKeychain(this.databaseKey)
        if(databaseKey.isEmpty()){
            // A database file with no readable key cannot be opened with a fresh random key, so
            // the method fails here instead of generating one.
            if (File(filesDir, "AEAT.db").exists()) {
                throw IllegalStateException("Database key could not be read")
            }
            val key = createRandomKey()
            // The key is stored before it is used, so the next launch reads back the same bytes;
            // if storing fails, the method throws rather than create a database it could not
            // reopen later.
            if (saveIntoKeychain(this.databaseKey, Base64.encodeToString(key, 64)) == null) {
                throw IllegalStateException("Database key could not be stored")
            }
            return key
        }else{
            // The stored text is decoded with the same flag value it was encoded with, so the
            // bytes match those that were generated.
            return stringKeyToByte(databaseKey)
        }
    }

    private fun stringKeyToByte(fromKeychain: String): ByteArray {
        return Base64.decode(fromKeychain, 64)
    }

    private fun createRandomKey(): ByteArray {
        val random = SecureRandom()
        // 64 random bytes, the key length Realm requires for encryption.
        val key = ByteArray(64)
        random.nextBytes(key)
        return key
    }

    /**
     * Both outcomes of the Either are logged; only a Right yields the stored text, and an error
     * becomes an empty string, which the caller treats as "no key".
     */
    private fun getFromKeychain(key: String?): String {
        val result = CDMComponents.securityUtils.retrieveFromSecureStorage(key)
        result.fold({
            CDMComponents.loggerUtils.logD(object {}.javaClass.name + " : " + object {}.javaClass.enclosingMethod?.name, "Error: $it")
        }) {
            CDMComponents.loggerUtils.logD(object {}.javaClass.name + " : " + object {}.javaClass.enclosingMethod?.name, "Value retrieved")
        }
        return if (result.isRight) {
            (result as Either.Right).value
        } else {
            ""
        }
    }

    /**
     * Gives back the value on success and null on failure, so the caller can use a null result as
     * its failure check.
     */
    private fun saveIntoKeychain(key: String?, value: String?): String? {
        val result = CDMComponents.securityUtils.storeSecure(
            key,
            value
        )
        result.fold({
            CDMComponents.loggerUtils.logD(object {}.javaClass.name + " : " + object {}.javaClass.enclosingMethod?.name, "Error: $it")
        }, {
            CDMComponents.loggerUtils.logD(object {}.javaClass.name + " : " + object {}.javaClass.enclosingMethod?.name, it)
        })

        return if (result.isRight) value else null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event){
        if(event.name == Lifecycle.Event.ON_STOP.name){
            isInforeground = false
            fechaUsuarioSalio = System.currentTimeMillis()
        } else if (event.name == Lifecycle.Event.ON_START.name) {
            isInforeground = true
            val fechaUsuarioVuelve = System.currentTimeMillis()
            // 30 * 60 * 1000 = 1,800,000 ms. For example, leaving at t and returning at t +
            // 1,860,000 ms (31 minutes) passes the check, while exactly 30 minutes does not.
            if ((fechaUsuarioVuelve - fechaUsuarioSalio) > 30 * 60 * 1000) {
                val intent = Intent(applicationContext, SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                // Ending the process also throws away all in-memory state, such as the
                // certificates and deferreds held in BaseActivity's companion.
                exitProcess(0)
            }
        }
    }

    companion object {
        /**
         * Written only by onStateChanged; it stays false until the first ON_START.
         */
        var isInforeground: Boolean = false
            private set
    }
}
