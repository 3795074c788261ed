/*
 * Unit tests for how a Validator builds and chains checks on String input. fromThrowable wraps a
 * function that can throw, conditional tests a predicate, and pipe, accumulate and accumApply
 * compose two validators. The shared parse and notEmpty validators are reused across tests, and
 * each test applies a validator and reads the resulting Validation back through its Optional
 * accessors.
 */
package net.daldebex.validation.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.Optional;

import org.junit.jupiter.api.Test;

class ValidatorTest {
    private final Appender<String> concat = String::concat;
    /**
     * Integer::parseInt throws NumberFormatException on non-numeric text, and fromThrowable turns
     * that into the fixed failure "not a number".
     */
    private final Validator<String, String, Integer> parse = Validator.fromThrowable(Integer::parseInt,
            e -> "not a number");
    /**
     * In its two-argument form, conditional passes the input itself through as the result when the
     * predicate holds, as the "abc" case shows.
     */
    private final Validator<String, String, String> notEmpty = Validator.conditional(s -> !s.isEmpty(),
            s -> "empty");

    @Test
    void fromThrowableReturnsTheValueOrTheHandlersFailure() {
        assertEquals(Optional.of(12), parse.apply("12").result());
        assertEquals(Optional.of("not a number"), parse.apply("x").failure());
    }

    @Test
    void fromThrowableHandsTheThrownExceptionToTheHandler() {
        Exception boom = new Exception("boom");
        Validator<String, Throwable, String> thrower = Validator.fromThrowable(s -> {
            throw boom;
        }, e -> e);
        // assertSame checks identity, so this proves the handler receives the very exception that
        // was thrown.
        assertSame(boom, thrower.apply("x").failure().get());
    }

    @Test
    void conditionalInBothForms() {
        Validator<String, String, Integer> length = Validator.conditional(s -> s.length() < 4, s -> "long: " + s,
                String::length);
        assertEquals(Optional.of(3), length.apply("abc").result());
        assertEquals(Optional.of("long: abcd"), length.apply("abcd").failure());
        assertEquals(Optional.of("abc"), notEmpty.apply("abc").result());
        assertEquals(Optional.of("empty"), notEmpty.apply("").failure());
    }

    @Test
    void pipeFeedsTheResultToTheNextValidator() {
        assertEquals(Optional.of(42), notEmpty.pipe(parse).apply("42").result());
        assertEquals(Optional.of("not a number"), notEmpty.pipe(parse).apply("x").failure());
    }

    @Test
    void pipePassesAFailureWithoutCallingTheNextValidator() {
        // The lambda itself serves as the Validator, so reaching its body breaks the test.
        Validator<String, String, Integer> never = s -> fail("next validator called");
        assertEquals(Optional.of("empty"), notEmpty.pipe(never).apply("").failure());
    }

    @Test
    void accumulateGathersTheFailuresOfBothValidators() {
        // On "" both validators fail, and their messages are joined in order: notEmpty's first,
        // then parse's.
        assertEquals(Optional.of("emptynot a number"), notEmpty.accumulate(concat, parse).apply("").failure());
    }

    @Test
    void accumApplyCombinesTheResultsOfBothValidators() {
        // On "7" both validators succeed: notEmpty yields the string "7", parse yields the integer
        // 7, and the combiner joins them as "7:7".
        assertEquals(Optional.of("7:7"), notEmpty.accumApply(concat, parse, (s, n) -> s + ":" + n).apply("7")
                .result());
    }
}
