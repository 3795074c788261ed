package net.daldebex.validation.api;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * A conventional interface used to represent the notion of either a failed
 * operation or a successful operation. In general, using this interface to
 * represent failure/success should be preferred to using, e.g., exceptions.
 * 
 * <p>
 * Also provides support for bundling and aggregating errors.
 * 
 *
 * @param <F>
 *            The type used to represent failures.
 * @param <R>
 *            The type used to represent non-failure results.
 * 
 */
public interface Validation<F, R> {

    /**
     * Returns an instance of a non-successful result, represented by the specified
     * value. As the implementing classes are package-private, this method should be
     * preferred to the `Failure` constructor.
     * 
     * @param <F>
     *            The type used to represent failures.
     * @param <R>
     *            The type used to represent non-failure results.
     * @param failure
     *            the failure value.
     * @return a `Failure` object.
     */
    public static <F, R> Validation<F, R> failure(F failure) {
        // Every failure is created here. A null failure value makes failure() on the returned
        // object throw NullPointerException, since it is read with Optional.of. That also breaks
        // accumApply on a Result, which calls failure() on its argument. map and flatMap on the
        // returned object never call their functions.
        return new Failure<>(failure);
    }

    /**
     * Returns an instance of a successful result, represented by the specified
     * value. As the implementing classes are package-private, this method should be
     * preferred to the `Result` constructor.
     * 
     * @param <F>
     *            The type used to represent failures.
     * @param <R>
     *            The type used to represent non-failure results.
     * @param result
     *            the result value
     * @return a `Result` object.
     */
    public static <F, R> Validation<F, R> result(R result) {
        // A null result is accepted; result() then reports empty even though failure() is also
        // empty. map still calls its function, and accumApply then passes null to its combiner, so
        // functions used downstream must accept null.
        return new Result<>(result);
    }

    /**
     * Retrieves the {@code failure} value, if one exists. Otherwise, the returned
     * {@link Optional} will be empty.
     * 
     * @return the failure value, if one exists.
     */
    Optional<F> failure();

    /**
     * Retrieves the {@code result} value, if one exists. Otherwise, the returned
     * {@link Optional} will be empty.
     * 
     * @return the result value, if one exists.
     */
    Optional<R> result();

    /**
     * A standard mapping operation. Used to map the result value through a
     * function into a new value.
     * 
     * @param <RR>
     *            the type to be mapped.
     * @param mapper
     *            a function to apply to map a result value.
     * @return a new Validation object.
     */
    <RR> Validation<F, RR> map(Function<R, RR> mapper);

    /**
     * A standard mapping operation, analogous to standard monadic binds. Used to map
     * the result value from a function into a new value.
     * 
     * @param <RR>
     *            the type to be mapped.
     * @param mapper
     *            a function to apply to map a result value.
     * @return a new Validation object.
     */
    <RR> Validation<F, RR> flatMap(Function<R, Validation<F, RR>> mapper);

    /**
     * A standard "reduce" or "accumulate" sort of operation. If both this object
     * and the other object are failures, their failure values are appended into a
     * single failure. If only one of them is a failure, that failure is returned.
     * If both succeed, the result of the other object is returned.
     * 
     * @param <RR>
     *            the type of the other result.
     * @param app
     *            the function which takes the failure values from this object
     *            and the other object and combines them into a new failure value.
     * @param other
     *            the other validation.
     * @return a new object with the combined outcome.
     */
    default <RR> Validation<F, RR> accumulate(Appender<F> app, Validation<F, RR> other) {
        // Only other's result is kept; this object's result is dropped. Both sides are already
        // evaluated before this call. Failures combine this-first, so with concatenation
        // failure("a") and failure("b") give failure("ab"), while result(1) and result(2) give
        // result(2).
        return accumApply(app, other, (r, rr) -> rr);
    }

    /**
     * A standard "reduce" or "accumulate" sort of operation, but with a post-function for processing, collapsing, or
     * massaging the results of the operation into one or more new objects.
     * 
     * @param <RR>
     *            - The types of the objects used for the accumulation logic.
     * @param <RRR>
     *            - The type of the objects resulting from the post-processing step of the operation.
     * @param appender
     *            - The mechanism for appending the errors of both validtions, if both are errors.
     * @param other
     *            - The other valudation to be merged into this instance.
     * @param combiner
     *            - The postprocessing function used to combine the results from both this object and the other result. Will not be invoked if
     *            either this or the other obect is a {@link Failure}
     * 
     * @return the combined result.
     */
    <RR, RRR> Validation<F, RRR> accumApply(Appender<F> appender, Validation<F, RR> other, BiFunction<R, RR, RRR> combiner);

}
