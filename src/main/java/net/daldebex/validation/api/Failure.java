package net.daldebex.validation.api;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * The implementation class for a failure result.
 *
 * @param <F>
 *            The type used to represent failures.
 * @param <R>
 *            The type used to represent non-failure results.
 */
final class Failure<F, R> implements Validation<F, R> {
    private final F failure;

    public Failure(F failure) {
        this.failure = failure;
    }

    @Override
    public Optional<F> failure() {
        return Optional.of(failure);
    }

    @Override
    public Optional<R> result() {
        return Optional.empty();
    }

    @Override
    public <RR> Validation<F, RR> map(Function<R, RR> fun) {
        // The mapper is never called; the same failure value is rewrapped under the new result
        // type.
        return Validation.failure(failure);
    }

    @Override
    public <RR> Validation<F, RR> flatMap(Function<R, Validation<F, RR>> fun) {
        return Validation.failure(failure);
    }

    @Override
    public <RR, RRR> Validation<F, RRR> accumApply(Appender<F> app, Validation<F, RR> other,
            BiFunction<R, RR, RRR> fun) {
        // The combiner never runs here. When other also failed, failures are appended this-first,
        // so with string concatenation "a" then "b" gives "ab"; otherwise this failure stands
        // alone.
        return Validation.failure(other.failure().map(f -> app.append(failure, f)).orElse(failure));
    }

    @Override
    public String toString() {
        return "Failure<" + failure + ">";
    }
}
