package net.daldebex.validation.api;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * A function that takes an objecy of one type and validates it, either by
 * reporting an error or coercing it to an object of a result type.
 *
 * @param <I>
 *            The type of the input used by the validator.
 * @param <F>
 *            The type used to represent failures.
 * @param <R>
 *            The type used to represent non-failure results.
 *
 */
@FunctionalInterface
public interface Validator<I, F, R> extends Function<I, Validation<F, R>> {

    /**
     * A functional interface used as part of the implementation of the
     * {@link #fromThrowable(CanThrow, Function)} method. The method
     * {@link #fromThrowable(CanThrow, Function)}, in turn, is used as an adaptor
     * that allows validators to be written that don't handle exceptions -- the
     * returned validator will conceal throwable values as errors.
     */

    @FunctionalInterface
    public static interface CanThrow<T, R> {
        /**
         * A function that performs an action that might throw.
         * 
         * @param input
         *            the input
         * @return the result
         * @throws Throwable
         */
        public R attempt(T input) throws Throwable;
    }

    /**
     * A static factory method that "adapts" a function so that it behaves like a
     * validator.
     *
     * @param <I>
     *            The type of the input used by the validator.
     * @param <F>
     *            The type used to represent failures.
     * @param <R>
     *            The type used to represent non-failure results.
     * @param toAttempt
     *            - The function that might throw an exception.
     * @param ifFailure
     *            - The error-handler function, which will be applied if the
     *            function throws, converting the {@link Throwable} instance into an
     *            error.
     * @return the {@link Validator} for the operation.
     */
    static <I, F, R> Validator<I, F, R> fromThrowable(CanThrow<I, R> toAttempt, Function<Throwable, F> ifFailure) {
        return input -> {
            // Catching Throwable turns Errors as well as checked and unchecked exceptions into
            // failures.
            try {
                // A null return becomes a Result holding null, which result() reports as empty.
                return Validation.result(toAttempt.attempt(input));
            } catch (Throwable e) {
                // If ifFailure itself throws, that exception escapes the validator uncaught.
                return Validation.failure(ifFailure.apply(e));
            }
        };
    }

    /**
     * Exactly one of ifResult and ifFailure runs per input, chosen by condition. Both receive the
     * original input.
     */
    static <I, F, R> Validator<I, F, R> conditional(Predicate<I> condition, Function<I, F> ifFailure,
            Function<I, R> ifResult) {
        return input -> condition.test(input) ? Validation.result(ifResult.apply(input))
                : Validation.failure(ifFailure.apply(input));
    }

    /**
     * On success, the input passes through unchanged as the result, so the result type equals the
     * input type.
     */
    static <I, F> Validator<I, F, I> conditional(Predicate<I> condition, Function<I, F> ifFailure) {
        return input -> condition.test(input) ? Validation.result(input) : Validation.failure(ifFailure.apply(input));
    }

    /**
     * A validator that takes the result from the current validator and feeds it
     * into another validator. If the current validator returns an failure, it is
     * passed along unchanged. Otherwise, the fed validator is applied to the
     * successful result, and its validation value is returned by the fed validator.
     * 
     * @param <RR>
     *            The type returned by the other validator
     * @param other
     *            the other validator.
     * @return the result of sequentially applying the validators.
     */
    default <RR> Validator<I, F, RR> pipe(Validator<R, F, RR> other) {
        // flatMap on a Failure never calls other, so other runs only after this validator
        // succeeds. It then receives this validator's result, not the original input. This works
        // because a Validator is itself a Function returning a Validation.
        return input -> apply(input).flatMap(other);
    }

    /**
     * A validator that accumulates the error results from two validators. If this
     * validator returns an error, but the other validator returns a non-error
     * result, a Failure instance is returned with the error value of the current
     * validator. Similarly, if the other validator returns an error but this
     * validator doesn't, a failure is returned with the error value of the other
     * object.
     * 
     * <p>
     * Otherwise, if this validator returns an error and the other validator also
     * returns an error, then an error object is constructed using a user-supplied
     * "reduce" function that acts on the two error values.
     * 
     * <p>
     * Otherwise, if both validators succeed, a {@link Result} instance is returned
     * with the result value from the other validator.
     * 
     * <p>
     * See also: {@link #pipe(Validator)}, which implements a validator that feeds
     * the result of a validator into another validator without performing an
     * accumulation operation.
     * 
     * @param <RR>
     *            the type returned by the other validator.
     * @param app
     *            the user-supplied "reduce" function that takes two errors and
     *            returns a single error value.
     * @param other
     *            the other validator.
     * @return a new validator from accumulating the results of both validators.
     */
    default <RR> Validator<I, F, RR> accumulate(Appender<F> app, Validator<I, F, RR> other) {
        // Unlike pipe, both validators always run on the same input, even when this one fails, so
        // both failures can be collected. This one is applied first, then other, which fixes the
        // order of any side effects. On success, only other's result survives.
        return input -> apply(input).accumulate(app, other.apply(input));
    }

    /**
     * A validator that accumulates the results of this validator and the other
     * validator and then performing a post-processing on the results of those operations which can "combine" or
     * "collapse" the results as necessary. This method is similar to
     * {@link #accumulate(Appender, Validator)}, but with an additional "combiner"
     * function used to convert the results from the underlying validators into one or more post-processed
     * result(s).
     * 
     * <p>As a concrete example, consider a validator that processes user credentials subcredentials (such that there are three: username, password, and host). If,
     * for example, we use {@link #accumulate(Appender, Validator)} to accumulate
     * the results of these subcredentials' validators, all three resulting objects
     * may need to be pased into the constructor for an object representing the user
     * credentials.
     * 
     * <p>On the other hand, the createUserValidator might be a chain of a few validators that performs extra checks (e.g., verifying that the password length
     * is at least eight but no more than thirty two characters, rejecting
     * passwords with non-ascii characters, maybe verifying that the username isn't
     * already in use, etc.). Using accumulate or accumlateApply in this case is a
     * bit awkward, as we may now need two validators to do the checks we need as
     * part of the large overall "createUserValidation" operation.
     * 
     * <p>Using a method such as createUserValidator.accumApply(appender, credentialsValidator, Credentials::new), on the other hand, allows
     * for both of these validator chains to be created separately and then
     * "combined" into one validator that retrieves credentials safely and
     * sequentially. 
     * 
     * @param <RR>
     *            The other object from the other validator.
     * @param <RRR>
     *            The type used by the object returned by the post-processing step
     *            of the method.
     * @param app
     *            the binary operator used to append
     * @param other
     *            the other validator
     * @param adaptor
     *            a binary function used to combine the results of both validators
     * @return the new validator from the accumulations.
     */
    default <RR, RRR> Validator<I, F, RRR> accumApply(Appender<F> app, Validator<? super I, F, RR> other,
            BiFunction<R, RR, RRR> adaptor) {
        // Evaluation matches accumulate: both run on the same input, this one first. The adaptor
        // is called only when both succeed, with this result first and other's second. other may
        // accept any supertype of I.
        return input -> apply(input).accumApply(app, other.apply(input), adaptor);
    }
}
