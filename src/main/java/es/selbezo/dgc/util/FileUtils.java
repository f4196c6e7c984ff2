/*
 * Turns a document-picker uri from the primary shared storage into a file path by joining the
 * external storage directory with the part of the document id after the colon.
 */
package es.selbezo.dgc.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

public class FileUtils {

	/**
	 * Path on the device of a file that a document picker returned from the shared storage, such
	 * as "primary:Download/a.pdf". Null for any other uri, whose content is then read through its
	 * provider.
	 */
	public static String getPath(Context context, Uri uri) {
		if (DocumentsContract.isDocumentUri(context, uri)
				&& "com.android.externalstorage.documents".equals(uri.getAuthority())) {
			// The limit of 2 keeps any later colons in the path part, so "primary:a:b" gives
			// ["primary", "a:b"].
			String[] partes = DocumentsContract.getDocumentId(uri).split(":", 2);
			// Any other volume id before the colon falls through to null.
			if (partes.length == 2 && "primary".equalsIgnoreCase(partes[0])) {
				return Environment.getExternalStorageDirectory() + "/" + partes[1];
			}
		}
		return null;
	}
}
