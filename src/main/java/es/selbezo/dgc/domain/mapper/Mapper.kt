/*
 * Declares two-way conversion between models M and P, including list-wise inverse mapping.
 */
package es.selbezo.dgc.domain.mapper

interface Mapper<M, P> {
    fun map(model: M): P
    fun inverseMap(model: P): M
    fun inverseMap(models: List<P>): List<M>
}
