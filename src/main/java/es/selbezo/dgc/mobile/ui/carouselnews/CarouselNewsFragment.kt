/*
 * Shows a paged carousel of news slides taken from the screen state, with labels in the app
 * language. onNormal copies each slide into parallel lists of icon resources, titles and messages,
 * adds the two forward-button labels, and then calls setupCarousel. setupCarousel installs a
 * per-page view factory that reads those lists and the stored language whenever a page is built.
 * Back moves one page left; forward advances, or calls the view model's goToMain on the last page.
 */
package es.selbezo.dgc.mobile.ui.carouselnews

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.navigation.SplashNavigator
import es.selbezo.dgc.mobile.state.CarouselNewsState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_carousel_news.*
import org.kodein.di.generic.instance

class CarouselNewsFragment :
    BaseToolbarsFragment<CarouselNewsState, CarouselNewsViewModel, SplashNavigator.Navigation>() {

    override val viewModelSeed: CarouselNewsViewModel by instance()
    override val navigator: SplashNavigator by instance()
    /**
     * Assigned in onInitializedWithToolbarsManagement; the page factory uses it, so pages built
     * before that callback would throw UninitializedPropertyAccessException.
     */
    lateinit var vm: CarouselNewsViewModel
    override val inputStateKey: String? = CarouselNewsState::class.java.name
    /**
     * Starts as "es" and is replaced on each onNormal; the back label read at page build uses the
     * stored value.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()
    private val imagesList = arrayListOf<Int>()
    private var titlesList = arrayListOf<String>()
    private var messagesList = arrayListOf<String>()
    private var textButtonList = arrayListOf<String>()

    override fun onInitializedWithToolbarsManagement(
        viewModel: CarouselNewsViewModel,
        mainToolbarViewModel: MainActivityViewModel,
    ) {
        vm = viewModel
    }

    override fun onNormal(data: CarouselNewsState) {
        idioma = data.idiomaApp
        // An empty language skips the rebuild entirely, so the previous lists and carousel stay as
        // they were.
        if (idioma != "") {
            // onNormal can run more than once, and without clearing, the lists would keep growing
            // with repeated slides and labels.
            imagesList.clear()
            titlesList.clear()
            messagesList.clear()
            textButtonList.clear()
            // Icons, titles and messages get one entry per slide, so all three lists share an
            // index.
            data.slides.forEach { model ->
                imagesList.add(DeviceUtils.getVectorialImage(model.iconoVectorial))
                titlesList.add(model.titulo ?: "")
                messagesList.add(model.subTitulo ?: "")
            }
            // Index 0: "next" label, index 1: label shown on the last page
            textButtonList.addAll(
                arrayOf(
                    idiomaUtils.getSiguiente(idioma),
                    idiomaUtils.getContinuar(idioma)
                )
            )
            setupCarousel()
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {
        super.onSingleEvent(data)
    }

    override fun onError(error: Throwable): Boolean = false

    override fun onLoading(data: EmaExtraData) {}

    private fun setupCarousel() {
        // The factory runs per page on demand and rebuilds a fresh view from the lists each time.
        cvCarouselNews.setViewListener { position ->
            vm.updateStateData(position)
            val customView: View = layoutInflater.inflate(R.layout.item_carousel_news, null)
            val ivImage = customView.findViewById<ImageView>(R.id.ivImageCarousel)
            ivImage.setImageResource(imagesList[position])
            customView.findViewById<TextView>(R.id.tvTitleCarousel).text =
                titlesList[position]
            customView.findViewById<TextView>(R.id.tvMessageCarousel).text =
                messagesList[position]
            // INVISIBLE rather than GONE hides back on the first page but keeps its layout space.
            if (position == 0) {
                customView.findViewById<MaterialButton>(R.id.mbBack).apply {
                    visibility = View.INVISIBLE
                }
            } else {
                customView.findViewById<MaterialButton>(R.id.mbBack).apply {
                    visibility = View.VISIBLE
                }
            }

            customView.findViewById<MaterialButton>(R.id.mbBack).onDebouncedClick {
                // The guard stops back from moving below the first page.
                if (cvCarouselNews.currentItem > 0) {
                    cvCarouselNews.currentItem -= 1
                }
            }
            customView.findViewById<MaterialButton>(R.id.mbBack).text = idiomaUtils.getAtras(idioma)
            // With three slides, pageCount is 3, so position 2 takes the last-page label and
            // positions 0 and 1 take the next label.
            if (position == cvCarouselNews.pageCount - 1) {
                customView.findViewById<MaterialButton>(R.id.mbNextStart).text = textButtonList[1]
            } else {
                customView.findViewById<MaterialButton>(R.id.mbNextStart).text = textButtonList[0]
            }

            customView.findViewById<MaterialButton>(R.id.mbNextStart).onDebouncedClick {
                // Checks currentItem at click time rather than the position captured when the page
                // was built.
                if (cvCarouselNews.currentItem == cvCarouselNews.pageCount - 1) {
                    vm.goToMain()
                } else {
                    cvCarouselNews.currentItem += 1
                }
            }
            return@setViewListener customView
        }
        // Page count comes from the titles list, which matches the other slide lists in length.
        cvCarouselNews.pageCount = titlesList.size
    }

    override fun getFragmentLayout(): Int = R.layout.fragment_carousel_news
}
