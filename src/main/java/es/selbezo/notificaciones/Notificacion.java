/*
 * Models one notification that is stored as a database row with the columns entidad_gestora,
 * texto, timestamp and timestamp_servidor. An instance is created either fresh, stamped with the
 * current time, or from a Cursor row. It is written back with toContentValues. The local timestamp
 * is kept as text in FORMATO_FECHA with a Spanish locale.
 */
package es.selbezo.notificaciones;

import android.content.ContentValues;
import android.database.Cursor;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Esta clase me permite tener el modelo de las notificaciones.
 */

public class Notificacion {
    /**
     * The pattern used both to parse the stored timestamp column and to write it in
     * toContentValues.
     */
    public static final String FORMATO_FECHA = "dd/MM/yyyy HH:mm:ss.SSS";
    private String entidadGestora;
    private String texto;
    private Timestamp timestamp;
    private String timestampServidor;

    public Notificacion() {
        Calendar calendar = Calendar.getInstance();
        java.util.Date now = calendar.getTime();

        timestamp = new java.sql.Timestamp(now.getTime());
    }

    /**
     * The cursor must be positioned on a row that has all four columns, because getColumnIndex
     * returns -1 for a missing one and getString then fails.
     */
    public Notificacion(Cursor c) {
        entidadGestora = c.getString(c.getColumnIndex("entidad_gestora"));
        texto = c.getString(c.getColumnIndex("texto"));
        setTimestamp(c.getString(c.getColumnIndex("timestamp")));
        timestampServidor = c.getString(c.getColumnIndex("timestamp_servidor"));
    }

    public String getEntidadGestora() {
        return entidadGestora;
    }

    public void setEntidadGestora(String entidadGestora) {
        this.entidadGestora = entidadGestora;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * If the text does not match FORMATO_FECHA, timestamp keeps its previous value, which is null
     * when called from the Cursor constructor. A null argument throws NullPointerException, which
     * the ParseException handler does not catch.
     */
    public void setTimestamp(String fechaString) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMATO_FECHA, new Locale("es"));
        try {
            java.util.Date fecha;
            fecha = sdf.parse(fechaString);
            timestamp = new Timestamp(fecha.getTime());
        } catch (ParseException e) {
            //Si no puede parsearlo, por el motivo que sea, no añado el timestamp.
        }
    }

    public String getTimestampServidor() {
        return timestampServidor;
    }

    public void setTimestampServidor(String timestampServidor) {
        this.timestampServidor = timestampServidor;
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        cv.put("entidad_gestora", entidadGestora);
        cv.put("texto", texto);
        // Writes the time of this call, not the timestamp field, so a row that is read and saved
        // again gets a new time.
        cv.put("timestamp", new SimpleDateFormat(FORMATO_FECHA, new Locale("es")).format(new java.util.Date()));
        cv.put("timestamp_servidor", timestampServidor);

        return cv;
    }
}
