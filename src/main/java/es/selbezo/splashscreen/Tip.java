/*
 * A plain mutable bean that TipDao fills from a row and writes back. The DAO sets the id on
 * insert, and the view count and last-viewed time stay in the table, never carried here.
 */
package es.selbezo.splashscreen;

/**
 * Consejo que se muestra en el splash: su id en base de datos, su clave en el servidor y su texto.
 */
public class Tip {

    private long id;
    private String key;
    private String text;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
