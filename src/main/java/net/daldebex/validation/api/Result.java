package net.daldebex.validation.api;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * The implementation class used to represent a non-failure/non-error result.
 *
 * @param <F>
 *            The type used to represent failures.
 * @param <R>
 *            The type used to represent non-failure results.
 */
final class Result<F, R> implements Validation<F, R> {
    private final R result;

    public Result(R result) {
        this.result = result;
    }

    @Override
    public Optional<F> failure() {
        return Optional.empty();
    }

    @Override
    public Optional<R> result() {
        // ofNullable makes a null result look empty, so result() alone cannot tell a null success
        // from a failure.
        return Optional.ofNullable(result);
    }

    @Override
    public <RR> Validation<F, RR> map(Function<R, RR> fun) {
        return Validation.result(fun.apply(result));
    }

    @Override
    public <RR> Validation<F, RR> flatMap(Function<R, Validation<F, RR>> fun) {
        return fun.apply(result);
    }

    @Override
    public <RR, RRR> Validation<F, RRR> accumApply(Appender<F> app, Validation<F, RR> other,
            BiFunction<R, RR, RRR> fun) {
        // A failed other is returned unchanged and the appender goes unused. Otherwise the
        // combiner gets both results; other's result() is empty only for null, so null is passed
        // then.
        return other.failure().<Validation<F, RRR>>map(Validation::failure)
                .orElseGet(() -> Validation.result(fun.apply(result, other.result().orElse(null))));
    }


    @Override
    public String toString() {
        return "Result<" + result + ">";
    }
}
