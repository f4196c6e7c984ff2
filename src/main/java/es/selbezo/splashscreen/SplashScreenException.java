package es.selbezo.splashscreen;

/**
 * Excepción en la que se basa esta biblioteca.
 */
public class SplashScreenException extends RuntimeException {

    /**
     * Unchecked, so it can be thrown from lifecycle methods such as onCreate.
     */
    public SplashScreenException(String mensaje) {
        super(mensaje);
    }

}
