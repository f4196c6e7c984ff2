package es.selbezo.dgc.mobile.utils

/**
 * Holds no state and returns a fixed string for each language code. Matching is exact and
 * case-sensitive, so a code like "CA" or "en-GB" does not match any branch and gets the Spanish
 * text from the else branch. A new language needs a branch in every method. Any method without
 * that branch silently shows Spanish for it.
 */
class IdiomaUtils {

    fun getMantenPegadoDniTodoElProceso(idioma: String): String {
        // The codes "ca" and "va" are separate branches with their own wording. Passing one never
        // returns the other's text.
        return when (idioma) {
            "ca" -> "Mantingui enganxat el DNI durant tot el procés, inclòs el pas d'introduir la seva contrasenya, fins que s'indiqui el resultat del procés."
            "en" -> "Keep the DNI attached during the whole process, including the step of entering your password, until the result of the process is shown."
            "va" -> "Mantinga enganxat el DNI durant tot el procés, inclòs el pas d'introduir la seua contrasenya, fins que s'indique el resultat del procés."
            "gl" -> "Mantén pegado o DNI durante todo o proceso, incluíndo o paso de introducir o teu contrasinal, ata que se indique o resultado do proceso."
            else ->  "Manten pegado el DNI durante todo el proceso, incluyendo el paso de introducir tu contraseña, hasta que se indique el resultado del proceso."
        }
    }

    /**
     * The step number is part of each translation. Renumbering the flow means editing all five
     * strings here.
     */
    fun getPasoCuatroIntroduceContrasenia(idioma: String): String {
        return when (idioma) {
            "ca" -> "PAS 4. INTRODUEIXI LA CONTRASENYA"
            "en" -> "STEP 4. ENTER YOUR PASSWORD"
            "va" -> "PAS 4. INTRODUÏSCA LA CONTRASENYA"
            "gl" -> "PASO 4. INTRODUCE O TEU CONTRASINAL"
            else ->  "PASO 4. INTRODUCE TU CONTRASEÑA"
        }
    }

    fun getSeTePediraIntroducirContrasenia(idioma: String): String {
        return when (idioma) {
            "ca" -> "Se li demanarà que introdueixi la contrasenya del certificat del DNIe per completar l'accés."
            "en" -> "You will be asked to enter the DNIe certificate password to complete access."
            "va" -> "Se li demanarà que introduïsca la contrasenya del certificat del DNIe per a completar l'accés."
            "gl" -> "Pediráseche que introduzas o contrasinal do certificado do DNIe para completar o acceso."
            else ->  "Se te pedirá que introduzcas la contraseña del certificado del DNIe para completar el acceso."
        }
    }

    fun getTengoUnDnie(idioma: String): String {
        return when (idioma) {
            "ca" -> "Tinc un DNIe?"
            "en" -> "DO I HAVE A DNIe?"
            "va" -> "TINC UN DNIe?"
            "gl" -> "TEÑO UN DNIe?"
            else ->  "¿TENGO UN DNIe?"
        }
    }

    fun getDispositivoSinNfc(idioma: String): String {
        return when (idioma) {
            "ca" -> "Dispositiu sense NFC"
            "en" -> "Device without NFC"
            "va" -> "Dispositiu sense NFC"
            "gl" -> "Dispositivo sen NFC"
            else ->  "Dispositivo sin NFC"
        }
    }

    /**
     * This is the body text shown with the title from getDispositivoSinNfc. Both methods cover the
     * same five codes, so title and body stay in the same language.
     */
    fun getDispositivoNoDisdponeNfc(idioma: String): String {
        return when (idioma) {
            "ca" -> "El dispositiu mòbil no disposa de tecnologia NFC per accedir al DNIe. Pot intentar-ho en un altre dispositiu mòbil o accedir-hi amb un certificat electrònic programari."
            "en" -> "The mobile device does not have NFC technology to access the DNIe. You can try it on another mobile device or log in with electronic certificate software."
            "va" -> "El dispositiu mòbil no disposa de tecnologia NFC per a accedir al DNIe. Ho pot intenter en un altre dispositiu mòbil o amb certificat electrònic prgramari."
            "gl" -> "O dispositivo móbil non dispón de tecnoloxía NFC para acceder ao DNIe. Podes intentalo noutro dispositivo móbil ou acceder con certificado electrónico software."
            else ->  "El dispositivo móvil no dispone de tecnología NFC para acceder al DNIe. Puedes intentarlo en otro dispositivo móvil o acceder con certificado electrónico software."
        }
    }

    fun getActivaNfc(idioma: String): String {
        // There is no "gl" branch, so "gl" falls through to the Spanish else text. The longer
        // getHabilitaNfc message does have Galician, so the two can appear in different languages.
        return when (idioma) {
            "ca" -> "Activi NFC"
            "en" -> "Activate NFC"
            "va" -> "Active NFC"
            else ->  "Activa NFC"
        }
    }

    fun getHabilitaNfc(idioma: String): String {
        return when (idioma) {
            "ca" -> "Si us plau, habiliti la tecnologia NFC al dispositiu mòbil i torni-ho a intentar. Generalment es troba en els ajustaments del dispositiu mòbil."
            "en" -> "Please enable NFC technology on the mobile device and try again. It is usually found in the settings of your mobile device."
            "va" -> "Per favor, habilite la tecnologia NFC en el dispositiu mòbil i torne a intentar-ho. Generalment, es troba en la configuració del dispositiu mòbil."
            "gl" -> "Por favor, habilita a tecnoloxía NFC no dispositivo móbil e volve intentalo. Xeralmente, encóntrase nos axustes do seu dispositivo móbil."
            else ->  "Por favor, habilita la tecnología NFC en el dispositivo móvil y vuelve a intentarlo. Generalmente se encuentra en los ajustes de su dispositivo móvil."
        }
    }

    fun getIntroduceElCan(idioma: String): String {
        return when (idioma) {
            "ca" -> "Introduir CAN"
            "en" -> "Enter CAN"
            "va" -> "Introduir CAN"
            "gl" -> "Introducir CAN"
            else ->  "Introducir CAN"
        }
    }

    fun getIntroduceElCanNumeroAcceso(idioma: String): String {
        // The "6 digits" is only wording in the message. Nothing in this class checks the length
        // of a CAN.
        return when (idioma) {
            "ca" -> "Introdueixi el CAN (número d'accés a la targeta) que es troba a la part inferior dreta de l'anvers del DNIe i, generalment, té 6 dígits."
            "en" -> "Enter the CAN (card access number) which is located in the lower right corner of the front of the DNIe and is usually 6 digits long."
            "va" -> "Introduïsca el CAN (número d'accés a la targeta) que es troba a la part inferior dreta del frontal del DNIe i, generalment, té 6 dígits."
            "gl" -> "Introduce o CAN (número de acceso á tarxeta) que se encontra na esquina inferior dereita do frontal do DNIe e, xeralmente, ten 6 díxitos."
            else ->  "Introduce el CAN (número de acceso a la tarjeta) que se encuentra en la esquina inferior derecha del frontal del DNIe y, generalmente, tiene 6 dígitos."
        }
    }

    fun getCan(idioma: String): String {
        // Every branch returns the same text. They are kept separate so a language can get its own
        // label without changing the others.
        return when (idioma) {
            "ca" -> "CAN"
            "en" -> "CAN"
            "va" -> "CAN"
            "gl" -> "CAN"
            else ->  "CAN"
        }
    }

    /**
     * Only supplies the message. This class performs no emptiness check on the CAN itself.
     */
    fun getCanNoPuedeEstarVacio(idioma: String): String {
        return when (idioma) {
            "ca" -> "El CAN no pot estar buit"
            "en" -> "The CAN cannot be empty"
            "va" -> "El CAN no pot estar buit"
            "gl" -> "O CAN non pode estar baleiro"
            else ->  "El CAN no puede estar vacío"
        }
    }

    fun getLeerDnie(idioma: String): String {
        return when (idioma) {
            "ca" -> "Llegir DNIe"
            "en" -> "Read ID"
            "va" -> "Llegir DNIe"
            "gl" -> "Ler ID"
            else ->  "Leer DNIe"
        }
    }

    fun getAcercaElDniElectronico(idioma: String): String {
        return when (idioma) {
            "ca" -> "Apropi el DNI electrònic al dispositiu mòbil per iniciar la lectura i no el retiri fins que no s'hagi completat el procés."
            "en" -> "Bring the electronic DNI closer to the mobile device to start reading it and do not remove it until the process has been completed."
            "va" -> "Acoste el DNI electrònic al dispositiu mòbil per iniciar la lectura i no el retire fins que no s'haja completat el procés."
            "gl" -> "Achega o DNI electrónico ao dispositivo móbil para iniciar a lectura e non o retires mentres non se complete o proceso."
            else ->  "Acerca el DNI electrónico al dispositivo móvil para iniciar la lectura y no lo retires mientras no se haya completado el proceso."
        }
    }

    fun getRecomendableColocarDnie(idioma: String): String {
        return when (idioma) {
            "ca" -> "És recomanable col·locar el DNIe en una superfície fixa, posar-hi el mòbil a sobre i moure'l lentament fins que li indiqui que està llegint el DNIe. A partir d'aquest moment no s'ha de moure el dispositiu."
            "en" -> "It is advisable to place the DNIe on a fixed surface with the mobile phone resting on it, moving it slowly until it indicates that it is reading the DNIe. From that moment on, the device must not be moved."
            "va" -> "És recomanable col·locar el DNIe en una superfície fixa, posar-hi el mòbil damunt i moure'l lentament fins que li indique que està llegint el DNIe. A partir d'este moment no s'ha de moure el dispositiu."
            "gl" -> "É recomendable colocar o DNIe nunha superficie fixa co móbil apoiado enriba, movéndoo lentamente ata que lle indique que está a ler o DNIe. A partir dese momento, non se debe mover o dispositivo."
            else ->  "Es recomendable colocar el DNIe en una superficie fija con el móvil apoyado encima, moviéndolo lentamente hasta que le indique que está leyendo el DNIe. A partir de ese momento, no se debe mover el dispositivo."
        }
    }

    fun getLeyendoDnie(idioma: String): String {
        // Trailing characters differ by language. "ca" and "en" end with ". ", "va" and the
        // default end with ".", and "gl" ends with a space and no period. A caller that appends
        // text should not count on a separator being there.
        return when (idioma) {
            "ca" -> "Llegint DNIe. "
            "en" -> "Reading DNIe. "
            "va" -> "Llegint DNIe."
            "gl" -> "Lendo DNIe "
            else ->  "Leyendo DNIe."
        }
    }

    fun getIntroducirPin(idioma: String): String {
        // The label says PIN, while getIntroduceContraseniaDnie and getContraseniaDnie word the
        // same input as a password. Changing one does not change the others.
        return when (idioma) {
            "ca" -> "Introduir PIN"
            "en" -> "Enter PIN"
            "va" -> "Introduir PIN"
            "gl" -> "Introducir PIN"
            else ->  "Introducir PIN"
        }
    }

    fun getIntroduceContraseniaDnie(idioma: String): String {
        return when (idioma) {
            "ca" -> "Introdueixi la contrasenya del DNIe."
            "en" -> "Enter the DNIe password."
            "va" -> "Introduïsca la contrasenya del DNIe."
            "gl" -> "Introduce o contrasinal do DNIe."
            else ->  "Introduce la contraseña del DNIe."
        }
    }

    fun getNoRetiresElDniNiMuevas(idioma: String): String {
        // Repeats the instruction in getMantenPegadoDniTodoElProceso and
        // getAcercaElDniElectronico. Keep the wording consistent when editing any of them.
        return when (idioma) {
            "ca" -> "No retiri el DNI ni mogui el mòbil fins que no s'hagi completat el procés."
            "en" -> "Do not remove the DNI or move the mobile phone until the process has been completed."
            "va" -> "No retire el DNI ni moga el mòbil fins que no s'haja completat el procés."
            "gl" -> "Non retires o DNI nin movas o móbil mentres non se complete o proceso."
            else ->  "No retires el DNI ni muevas el móvil mientras no se haya completado el proceso."
        }
    }

    fun getContraseniaDnie(idioma: String): String {
        return when (idioma) {
            "ca" -> "Contrasenya DNIe"
            "en" -> "DNIe password"
            "va" -> "Contrasenya DNIe"
            "gl" -> "Contrasinal DNIe"
            else ->  "Contraseña DNIe"
        }
    }

    fun getRecuerdaParaPoderAcceder(idioma: String): String {
        return when (idioma) {
            "ca" -> "Recordi que per poder-hi accedir és imprescindible que tingui un DNI electrònic i un dispositiu mòbil amb tecnologia NFC."
            "en" -> "Remember that you must have an electronic DNI and a mobile device with NFC technology to access."
            "va" -> "Recorde que per a poder-hi accedir és imprescindible que tinga un DNI electrònic i un dispositiu mòbil amb tecnologia NFC."
            "gl" -> "Recorda que para poder acceder é imprescindible que teñas un DNI electrónico e un dispositivo móbil con tecnoloxía NFC."
            else ->  "Recuerda que para poder acceder es imprescindible que tengas un DNI electrónico y un dispositivo móvil con tecnología NFC."
        }
    }


}
