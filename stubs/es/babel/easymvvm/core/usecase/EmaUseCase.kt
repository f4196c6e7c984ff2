// Stand-in for the EasyMVVM library (not served by any registry): the base of the use cases.
package es.babel.easymvvm.core.usecase

/**
 * A use case takes an input [I] and gives an output [O]. [execute] is what callers run;
 * subclasses write [useCaseFunction], which may give null (a lookup that finds nothing): that null
 * reaches the caller as it is.
 */
abstract class EmaUseCase<I, O> {

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(params: I): O = useCaseFunction(params) as O

    protected abstract suspend fun useCaseFunction(input: I): O?
}
