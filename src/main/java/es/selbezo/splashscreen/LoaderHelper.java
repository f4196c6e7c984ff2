package es.selbezo.splashscreen;

/**
 * Interfaz que deben implementar las clases que permitan cargar tips.
 */
public interface LoaderHelper {

    /**
     * Carga tips.
     */
    void loadTips();

}
