package es.selbezo.notificaciones.db;

import android.provider.BaseColumns;

/**
 * Esta clase podría considerarse una interface. Se utiliza para asignar constantes en las
 * consultas y en los métodos. Si más adelante fuera necesario modificar su nombre tendríamos que
 * hacerlo aquí y propagaría el cambio a toda la aplicación.
 */
public class NotificacionEntry implements BaseColumns {

    /**
     * Tabla en base de datos.
     */
    public static final String TABLE_NAME = "notificaciones";

    /**
     * Columna entidad_gestora.
     */
    public static final String COLUMN_ENTIDAD = "entidad_gestora";

    /**
     * Columna texto.
     */
    public static final String COLUMN_TEXTO = "texto";

    /**
     * Columna timestamp.
     */
    public static final String COLUMN_TIMESTAMP = "timestamp";

    /**
     * Columna timestamp_servidor.
     */
    public static final String COLUMN_TIMESTAMP_SERVIDOR = "timestamp_servidor";

    /**
     * Devuelve un array con todas las columnas definidas en la clase.
     * Es útil para la proyección en las consultas.
     *
     * @return array de columnas
     */
    public static String[] getFullProjection() {
        // _ID from BaseColumns is left out on purpose. The table built by NotificacionOpenHelper
        // has no _id column, so adding it here would make the queries fail.
        return new String[]{
                NotificacionEntry.COLUMN_ENTIDAD, NotificacionEntry.COLUMN_TEXTO,
                NotificacionEntry.COLUMN_TIMESTAMP, NotificacionEntry.COLUMN_TIMESTAMP_SERVIDOR};
    }

}
