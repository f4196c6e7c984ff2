/*
 * Downloads a list of tips over HTTP on a background AsyncTask and brings the local tip table in
 * line with it. loadTips starts the task with the configured URL, and the task parses the JSON
 * response into Tip objects. It then updates stored tips whose key matches a downloaded one,
 * inserts the rest, and deletes every stored tip left unmatched. Network and JSON errors are only
 * logged, and nothing is reported back to the caller.
 */
package es.selbezo.splashscreen;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import es.selbezo.splashscreen.db.TipDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cargador de tips a partir de peticiones JSON.
 */
public class JsonLoaderHelper implements LoaderHelper {

    private Context context;
    private String url;

    public JsonLoaderHelper(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void loadTips() {
        // Returns at once; the download and the database work run later on the task's background
        // thread.
        new GetDataTask().execute(url);
    }

    private class GetDataTask extends AsyncTask<String, Void, Void> {

        private static final String TAG = "GetDataTask";

        // JSON
        private static final String JSON_ID = "ID";
        private static final String JSON_MENSAJE = "MENSAJE";
        private static final String JSON_DATA = "DATA";
        private static final String JSON_ITEM = "ITEM";
        private static final String JSON_SUB_ITEMS = "SUB_ITEMS";

        @Override
        protected Void doInBackground(String... params) {

            // Only the first URL passed to execute is used.
            getData(params[0]);

            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        private void getData(String txtUrl) {
            List<Tip> tips = new ArrayList<Tip>();
            try {
                URL url = new URL(txtUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setReadTimeout(15000);
                connection.setConnectTimeout(15000);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.connect();
                String contentType = connection.getContentType();
                InputStream is = (InputStream) connection.getContent();
                // A response without a Content-Type header counts as an error: its body is read
                // only to be logged, and the table is left unchanged.
                if (contentType == null) {
                    Log.e(TAG, "Respuesta errónea: " + readIS(is));
                } else {
                    Log.e(TAG, "Inicio");
                    String texto = readIS(is);
                    JSONObject resp = new JSONObject(texto);
                    Log.d(TAG, "Resp: " + resp.toString());
                    // Vamos a hacer tres cosas: por un lado, tips por guardar -> update or insert
                    // -> borramos los leídos
                    // -> lo que nos queda en base de datos son los que ya no nos aparecen y que hay
                    //    que borrar en base de datos

                    TipDao dao = new TipDao(context);
                    List<Tip> tipsDb = dao.getAll();
                    Log.d(TAG, "En base de datos tenemos " + tipsDb.size() + " tips");
                    try {
                        // Expects the shape DATA, then ITEM, then SUB_ITEMS, then an ITEM array; a
                        // missing level throws JSONException, which ends in the outer catch before
                        // any row has been written.
                        JSONArray sub_items = resp.getJSONObject(JSON_DATA)
                                .getJSONObject(JSON_ITEM).getJSONObject(JSON_SUB_ITEMS)
                                .getJSONArray(JSON_ITEM);
                        int n = sub_items.length();
                        for (int i = 0; i < n; i++) {
                            JSONObject item = sub_items.getJSONObject(i);
                            Tip tip = new Tip();
                            // Each item needs an ID; a missing one aborts the whole sync the same
                            // way, since all parsing finishes before the first database write.
                            tip.setKey(item.getString(JSON_ID));
                            try {
                                // Wrapping the message in bold and taking toString strips the
                                // markup and decodes entities, so Hola &amp; adiós becomes Hola &
                                // adiós; a missing MENSAJE falls back to the text Vacío.
                                String textoPlano = Html.fromHtml("<b>" +
                                        item.getString(JSON_MENSAJE) + "</b>").toString();
                                tip.setText(textoPlano);
                            } catch (Exception e) {
                                tip.setText("Vacío");
                            }
                            tips.add(tip);
                        }
                        Log.d(TAG, "Hemos descargado " + tips.size() + " tips");
                        for (final Tip tip : tips) {
                            List<Tip> filtered = new ArrayList<Tip>();
                            // Matches stored tips by key alone.
                            Predicate<Tip> remove = new Predicate<Tip>() {
                                @Override
                                public boolean apply(Tip t) {
                                    return t.getKey().equals(tip.getKey());
                                }
                            };
                            filtered.addAll(Collections2.filter(tipsDb, remove));
                            Log.d(TAG, "Encontrado " + filtered.size() +
                                    " tips con key " + tip.getKey());
                            // Exactly one match means an update; zero matches, and also two or
                            // more stored tips with the same key, lead to an insert, and in that
                            // second case the duplicates stay in tipsDb and are deleted at the
                            // end.
                            if (filtered.size() == 1) {
                                // Sólo hay un tip:
                                // tenemos que actualizar el valor
                                Tip toUpdate = filtered.get(0);
                                toUpdate.setText(tip.getText());
                                dao.update(toUpdate);
                                Log.d(TAG, "Tip actualizado");
                                // Removing the matched tip leaves tipsDb holding only stored tips
                                // that are absent from the download.
                                tipsDb.remove(filtered.get(0));
                            } else {
                                // No hay ninguno: hay que insertar el valor descargado
                                dao.insert(tip);
                                Log.d(TAG, "Tip insertado");
                            }
                        }
                    } catch (JSONException e) {
                        throw e;
                    }
                    // Para acabar, hay que borrar todos los tips que no están en servicio
                    Log.d(TAG, "Hay que borrar " + tipsDb.size() + " tips");
                    // If the download has no items, this loop deletes every stored tip.
                    for (Tip tip : tipsDb) {
                        dao.delete(tip.getId());
                        Log.d(TAG, "Borrado tip con id " + tip.getId());
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }

        }

        private String readIS(InputStream is) throws IOException {
            StringBuilder inputStringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(is, "ISO-8859-1"));
            // Decodes the body as ISO-8859-1 whatever charset the server declares, and appends a
            // newline after every line including the last, so a CRLF-separated a and b yields a,
            // newline, b, newline.
            String line = bufferedReader.readLine();
            while (line != null) {
                inputStringBuilder.append(line);
                inputStringBuilder.append('\n');
                line = bufferedReader.readLine();
            }
            return inputStringBuilder.toString();
        }
    }
}
