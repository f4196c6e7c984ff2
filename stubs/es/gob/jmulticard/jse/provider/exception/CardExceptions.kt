// Stand-in for the jmulticard electronic ID card library (not served by any registry): the errors
// of a card read.
package es.gob.jmulticard.jse.provider.exception

import java.io.IOException

/** The card could not be read: none on the reader, or it was taken away. */
class IOCardException(message: String) : IOException(message)

/** The CAN given does not open the card. */
class InvalidCanException(message: String) : IOException(message)
