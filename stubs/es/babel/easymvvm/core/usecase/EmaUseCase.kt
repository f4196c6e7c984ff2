// Stand-in for the EasyMVVM library (not served by any registry): the base of the use cases.
package es.babel.easymvvm.core.usecase

/**
 * A use case takes an input [I] and gives an output [O]. [execute] is what callers run;
 * subclasses write [useCaseFunction].
 */
abstract class EmaUseCase<I, O> {

    suspend fun execute(input: I): O = useCaseFunction(input)

    protected abstract suspend fun useCaseFunction(input: I): O
}
