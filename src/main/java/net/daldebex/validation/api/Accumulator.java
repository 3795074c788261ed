package net.daldebex.validation.api;

/**
 * Consumes a partial result stored in the accumulator and produces
 * the final accumulator value.  Useful for functions involving
 * streams whose final result depends on multiple accumulated values.
 * @param <T> The type of the objects on `reduce` operation.
 */
@FunctionalInterface
public interface Accumulator<T> {
    /**
     * Accumulates the first argument into one or more final
     * values. Returns an object of the same type, which might be
     * different than the input.
     * 
     * @param firstArg
     *            the accumulation variable.
     * @return the accumulated value.
     */
    T accumulate(T firstArg);
}
