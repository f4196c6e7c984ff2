package es.selbezo.dgc.mobile.utils

// Maps a language code to localized user-interface texts. Each function picks its text by the code and falls back to Spanish.
class IdiomaUtils {

        /**
         * The code is matched exactly and case-sensitively against "es", "en", "ca", "va" and
         * "gl". Any other value, including "ES", "es-ES" or an empty string, matches no branch and
         * falls through to the Spanish text below.
         */
        fun getVerificarCertificadoElectronico(idioma: String):String{
            // The when has no else branch, so an unmatched code reaches the return after it.
            // Adding a language means adding a branch to every function in this class, and any
            // function left without that branch shows Spanish for the new code.
            when(idioma){
                "es" ->{return "Se ha producido un error al verificar el certificado electrónico. La causa más probable es que el certificado haya caducado o haya sido revocado."}
                "en" ->{return "An error has occurred while verifying the electronic certificate. The most likely cause is that the certificate has expired or has been revoked."}
                "ca" ->{return "S'ha produït un error en verificar el certificat electrònic. La causa més probable és que el certificat hagi caducat o revocat."}
                "va" ->{return "S'ha produït un error en verificar el certificat electrònic. La causa més probable és que el certificat hagi caducat o revocat."}
                "gl" ->{return "Produciuse un erro ao verificar o certificado electrónico. A causa máis probable é que o certificado caducou ou foi revogado."}
            }
            // This is the fallback for unmatched codes. It repeats the "es" text word for word, so
            // a change to one must be copied to the other or "es" and unknown codes will show
            // different texts.
            return "Se ha producido un error al verificar el certificado electrónico. La causa más probable es que el certificado haya caducado o haya sido revocado."
        }

        fun getCalculoIndividual(idioma: String):String{
            when(idioma){
                "es" ->{return "Cálculo individual"}
                "en" ->{return "Individual calculation"}
                "ca" ->{return "Càlcul individual"}
                "va" ->{return "Càlcul individual"}
                "gl" ->{return "Cálculo individual"}
            }
            return "Cálculo individual"
        }

        fun getAnadirUsuario(idioma: String):String{
            when(idioma){
                "es" ->{return "Añadir usuario"}
                "en" ->{return "Add user"}
                "ca" ->{return "Afegir usuari"}
                "va" ->{return "Afegir usuari"}
                "gl" ->{return "Engadir Usuario"}
            }
            return "Añadir usuario"
        }

        /**
         * The year is part of each literal rather than a placeholder. Texts for another year need
         * every branch and the fallback changed, here and in the other functions whose names end
         * in 2020.
         */
        fun getRenta2020(idioma: String):String{
            when(idioma){
                "es" ->{return "Renta 2020"}
                "en" ->{return "2020 Income Tax"}
                "ca" ->{return "Renda 2020"}
                "va" ->{return "Renda 2020"}
                "gl" ->{return "Renda 2020"}
            }
            return "Renta 2020"
        }

        /**
         * As in getRenta2020, the year and the service name are fixed in all six literals. The
         * service name is localized as "Renda WEB" in "ca", "va" and "gl", but it stays "Renta
         * WEB" in "en".
         */
        fun getAportarInfoAdicionalRenta2020(idioma: String):String{
            when(idioma){
                "es" ->{return "Para poder presentar su declaración de la Renta 2020 debe aportar información adicional a través del servicio Renta WEB"}
                "en" ->{return "In order to file your 2020 Income tax return, you must provide additional information using the Renta WEB service"}
                "ca" ->{return "Per poder presentar la seva declaració de la renda 2020 ha d'aportar informació addicional a través del servei Renda WEB"}
                "va" ->{return "Per a poder presentar la seua declaració de la renda 2020 ha d'aportar informació addicional a través del servici Renda WEB"}
                "gl" ->{return "Para poder presentar a súa declaración da Renda 2020 debe achegar información adicional a través do servizo Renda WEB"}
            }
            return "Para poder presentar su declaración de la Renta 2020 debe aportar información adicional a través del servicio Renta WEB"
        }

        /**
         * {0} is a placeholder that every language keeps exactly once, so one argument fits each
         * text. For example, if {0} is replaced by "ANA" in "en", the text reads "This is the tax
         * return ANA already filed in 2020:".
         */
        fun getDeclaracionPresentadaEjercicio2020(idioma: String):String{
            when(idioma){
                "es" ->{return "Esta es la declaración que {0} ya ha presentado en el ejercicio 2020:"}
                "en" ->{return "This is the tax return {0} already filed in 2020:"}
                "ca" ->{return "Aquesta és la declaració que {0} ja ha presentat a l'exercici 2020:"}
                "va" ->{return "Esta és la declaració que {0} ja ha presentat a l'exercici 2020:"}
                "gl" ->{return "Esta é a declaración que {0} xa presentou no exercicio 2020:"}
            }
            return "Esta es la declaración que {0} ya ha presentado en el ejercicio 2020:"
        }

        /**
         * This is the plural counterpart of getDeclaracionPresentadaEjercicio2020. It also keeps a
         * single {0} in every branch and in the fallback.
         */
        fun getDeclaracionesPresentadasEjercicio2020(idioma: String):String{
            when(idioma){
                "es" ->{return "Estas son las declaraciones que {0} ya ha presentado en el ejercicio 2020:"}
                "en" ->{return "These are the tax returns {0} filed for 2020:"}
                "ca" ->{return "Aquestes són les declaracions que {0} ha presentat per a l'exercici 2020:"}
                "va" ->{return "Estes són les declaracions que {0} ha presentat per a l'exercici 2020:"}
                "gl" ->{return "Estas son as declaracións que {0} presentou para o exercicio 2020:"}
            }
            return "Estas son las declaraciones que {0} ya ha presentado en el ejercicio 2020:"
        }

        /**
         * Every text keeps the pattern "{0} ({1})" at its start, with {0} before {1}. That way the
         * same two arguments land in the same spots in all five languages and the fallback. Only
         * "en" adds a comma after the parentheses.
         */
        fun getConfirmacionDeclaracionIndividual(idioma: String):String{
            when(idioma){
                "es" ->{return "{0} ({1}) va a presentar la declaración, ¿está usted seguro?"}
                "en" ->{return "{0} ({1}), you are going to file the tax return, are you sure?"}
                "ca" ->{return "{0} ({1}) presentarà la declaració, segur que ho vol fer?"}
                "va" ->{return "{0} ({1}) presentarà la declaració, segur que ho vol fer?"}
                "gl" ->{return "{0} ({1}) vai presentar a declaración, está vostede seguro?"}
            }
            return "{0} ({1}) va a presentar la declaración, ¿está usted seguro?"
        }

        /**
         * This text has three placeholders. {0} and {1} are laid out as in
         * getConfirmacionDeclaracionIndividual, and {2} is the one on whose behalf the return is
         * also filed. All three must stay in every branch and in the fallback.
         */
        fun getConfirmacionDeclaracionConjunta(idioma: String):String{
            when(idioma){
                "es" ->{return "{0} ({1}) va a presentar la declaración en nombre propio y de {2}, ¿está usted seguro?"}
                "en" ->{return "{0} ({1}) is going to file the tax return on their own behalf and on behalf of {2}, are you sure?"}
                "ca" ->{return "{0} ({1}) presentarà la declaració en nom propi i de {2}, n'està segur?"}
                "va" ->{return "{0} ({1}) presentarà la declaració en nom propi i de {2}, n'està segur?"}
                "gl" ->{return "{0} ({1}) vai presentar a declaración en nome propio e de {2}, está vostede seguro?"}
            }
            return "{0} ({1}) va a presentar la declaración en nombre propio y de {2}, ¿está usted seguro?"
        }

        /**
         * "Cl@ve PIN" stays untranslated in every language, and each text keeps one {0} for the
         * spouse. The same holds for getPuedeIdentificarHijoAniadiendo.
         */
        fun getPuedeIdentificarConyugeAniadiendo(idioma: String):String{
            when(idioma){
                "es" ->{return "Puede identificar al cónyuge {0} añadiendo su usuario (recomendado) o con Cl@ve PIN. ¿Cómo desea identificarle?"}
                "en" ->{return "You can identify the spouse {0} by adding their user (recommended) or with Cl@ve PIN. How would you like to identify them?"}
                "ca" ->{return "Pot identificar el cònjuge {0} afegint el seu usuari (recomanat) o amb Cl@ve PIN. Com el vol identificar?"}
                "va" ->{return "Pot identificar el cònjuge {0} afegint el seu usuari (recomanat) o amb Cl@ve PIN. Com el vol identificar?"}
                "gl" ->{return "Podes identificar o cónxuxe {0} engadindo o teu usuario (recomendado) ou con Cl@ve PIN. Como desexas identificalo?"}
            }
            return "Puede identificar al cónyuge {0} añadiendo su usuario (recomendado) o con Cl@ve PIN. ¿Cómo desea identificarle?"
        }

        /**
         * This function has the same structure and placeholder rule as
         * getPuedeIdentificarConyugeAniadiendo. Only the relationship word differs, so the two
         * should be edited together.
         */
        fun getPuedeIdentificarHijoAniadiendo(idioma: String):String{
            when(idioma){
                "es" ->{return "Puede identificar al hijo {0} añadiendo su usuario (recomendado) o con Cl@ve PIN. ¿Cómo desea identificarle?"}
                "en" ->{return "You can identify the child {0} by adding their user (recommended) or with Cl@ve PIN. How would you like to identify them?"}
                "ca" ->{return "Pot identificar el fill {0} afegint el seu usuari (recomanat) o amb Cl@ve PIN. Com el vol identificar?"}
                "va" ->{return "Pot identificar el fill {0} afegint el seu usuari (recomanat) o amb Cl@ve PIN. Com el vol identificar?"}
                "gl" ->{return "Podes identificar o fillo {0} engadindo o teu usuario (recomendado) ou con Cl@ve PIN. Como desexas identificalo?"}
            }
            return "Puede identificar al hijo {0} añadiendo su usuario (recomendado) o con Cl@ve PIN. ¿Cómo desea identificarle?"
        }

        fun getExpediente(idioma: String):String{
            when(idioma){
                "es" ->{return "Expediente"}
                "en" ->{return "File"}
                "ca" ->{return "Expedient"}
                "va" ->{return "Expedient"}
                "gl" ->{return "Expediente"}
            }
            return "Expediente"
        }

        fun getOrganoGestor(idioma: String):String{
            when(idioma){
                "es" ->{return "Órgano gestor"}
                "en" ->{return "Managing body"}
                "ca" ->{return "Òrgan gestor"}
                "va" ->{return "Òrgan gestor"}
                "gl" ->{return "Órgano xestor"}
            }
            return "Órgano gestor"
        }

        /**
         * Here the "va" text differs from "ca". The two codes are separate branches even where
         * their texts are equal, so editing one never changes the other.
         */
        fun getMensajeHabilitarUsuario(idioma: String):String{
            when(idioma){
                "es" ->{return "Para habilitar el usuario, debe iniciar sesión con el titular de la cartera de usuarios y renovar su número de referencia"}
                "en" ->{return "To enable the user, you must log in with the user portfolio holder and renew the reference number"}
                "ca" ->{return "Per habilitar l'usuari, heu d'iniciar sessió amb el titular de la cartera d'usuaris i renovar-ne el número de referència"}
                "va" ->{return "Per a habilitar l'usuari, ha d'iniciar sessió amb el titular de la cartera d'usuaris i renovar el seu número de referència"}
                "gl" ->{return "Para habilitar o usuario, debes iniciar sesión co titular da carteira de usuarios e renovar o teu número de referencia"}
            }
            return "Para habilitar el usuario, debe iniciar sesión con el titular de la cartera de usuarios y renovar su número de referencia"
        }

        fun getAbrirArchivo(idioma: String):String{
            when(idioma){
                "es" ->{return "Abrir archivo"}
                "en" ->{return "Open file"}
                "ca" ->{return "Obrir fitxer"}
                "va" ->{return "Obrir fitxer"}
                "gl" ->{return "Abrir arquivo"}
            }
            return "Abrir archivo"
        }

        /**
         * The "en" text ends with a period while the others do not. Each branch is returned as
         * written, so punctuation differences reach the screen unchanged.
         */
        fun getMensajeSuscribirOtras(idioma: String):String{
            when(idioma){
                "es" ->{return "Tiene disponible otras suscripciones de avisos de novedades"}
                "en" ->{return "Other news alerts subscriptions available."}
                "ca" ->{return "Té disponibles altres subscripcions d'avisos de novetats"}
                "va" ->{return "Té disponibles altres subscripcions d'avisos de novetats"}
                "gl" ->{return "Tes dispoñibles outras subscricións de avisos de novidades"}
            }
            return "Tiene disponible otras suscripciones de avisos de novedades"
        }

        /**
         * The app name is localized per language ("Tax Agency APP", "APP Agència Tributària", "APP
         * Axencia Tributaria"). A rename needs changing in every branch and in the fallback.
         */
        fun getHastaPronto(idioma: String):String{
            when(idioma){
                "es" ->{return "¡Hasta pronto! Cuando lo desee puede volver a acceder a la APP Agencia Tributaria"}
                "en" ->{return "See you soon! You can access the Tax Agency APP again whenever you want"}
                "ca" ->{return "Fins aviat! Quan ho desitgi pot tornar a accedir a l'APP Agència Tributària"}
                "va" ->{return "Fins aviat! Quan ho desitgi pot tornar a accedir a l'APP Agència Tributària"}
                "gl" ->{return "Ata pronto! Cando o desexe pode volver acceder á APP Axencia Tributaria"}
            }
            return "¡Hasta pronto! Cuando lo desee puede volver a acceder a la APP Agencia Tributaria"
        }

        fun getGestiones(idioma: String):String{
            when(idioma){
                "es" ->{return "Gestiones"}
                "en" ->{return "Formalities"}
                "ca" ->{return "Gestions"}
                "va" ->{return "Gestions"}
                "gl" ->{return "Xestións"}
            }
            return "Gestiones"
        }

        fun getUsuarios(idioma: String):String{
            when(idioma){
                "es" ->{return "Usuarios"}
                "en" ->{return "Users"}
                "ca" ->{return "Usuaris"}
                "va" ->{return "Usuaris"}
                "gl" ->{return "Usuarios"}
            }
            return "Usuarios"
        }

        fun getInformacion(idioma: String):String{
            when(idioma){
                "es" ->{return "Información"}
                "en" ->{return "Information"}
                "ca" ->{return "Informació"}
                "va" ->{return "Informació"}
                "gl" ->{return "Información"}
            }
            return "Información"
        }

        fun getVolver(idioma: String):String{
            when(idioma){
                "es" ->{return "Volver"}
                "en" ->{return "Back"}
                "ca" ->{return "Tornar"}
                "va" ->{return "Tornar"}
                "gl" ->{return "Volver"}
            }
            return "Volver"
        }

        fun getMasOpciones(idioma: String):String{
            when(idioma){
                "es" ->{return "Más opciones"}
                "en" ->{return "More options"}
                "ca" ->{return "Més opcions"}
                "va" ->{return "Més opcions"}
                "gl" ->{return "Máis opcións"}
            }
            return "Más opciones"
        }

        fun getSuscribirseATiposDeAvisos(idioma: String):String{
            when(idioma){
                "es" ->{return "Suscribirse a tipos de avisos"}
                "en" ->{return "Subscribe to types of alerts"}
                "ca" ->{return "Subscriure's a tipus d'avisos"}
                "va" ->{return "Subscriure's a tipus d'avisos"}
                "gl" ->{return "Subscribirse a tipos de avisos"}
            }
            return "Suscribirse a tipos de avisos"
        }

}
