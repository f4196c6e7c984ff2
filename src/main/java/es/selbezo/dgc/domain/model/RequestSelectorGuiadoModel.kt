/*
 * Serializable request carrying device credentials, the holder NIF and reference hash, and cookie
 * strings for the holder and the spouse, plus two flags.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 * idsAdicionalesDesafio is a non-null String even when isIdsAdicionalesDesafio is false, so a
 * value must be passed in both cases.
 */
class RequestSelectorGuiadoModel(val id_dispositivo: String,
                                 val password_dispositivo: String,
                                 val nifTitular: String,
                                 val hashReferenciaTitular: String,
                                 val cookiesWww12: String,
                                 val cookiesWww12Conyuge: String,
                                 val isConyuge: Boolean,
                                 val isIdsAdicionalesDesafio: Boolean,
                                 val idsAdicionalesDesafio: String) : Serializable
