/*
 * Unit tests that pin down how a Validation holds either a result or a failure, and how map,
 * flatMap, accumulate and accumApply treat each side. Each test builds values with the result and
 * failure factories and reads them back through the Optional accessors. Mappers and combiners that
 * must not run call fail, so any call to them breaks the test.
 */
package net.daldebex.validation.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.Optional;

import org.junit.jupiter.api.Test;

class ValidationTest {
    /**
     * With String::concat as the appender, joined failures read as plain concatenation with no
     * separator.
     */
    private final Appender<String> concat = String::concat;

    @Test
    void resultAndFailureAreReadBack() {
        Validation<String, Integer> ok = Validation.result(1);
        Validation<String, Integer> bad = Validation.failure("bad");
        assertEquals(Optional.of(1), ok.result());
        assertEquals(Optional.empty(), ok.failure());
        assertEquals(Optional.of("bad"), bad.failure());
        assertEquals(Optional.empty(), bad.result());
        // A null result reads back as an empty Optional, so result() alone cannot tell it apart
        // from a failure.
        assertEquals(Optional.empty(), Validation.result(null).result());
    }

    @Test
    void mapTransformsAResult() {
        assertEquals(Optional.of(20), Validation.<String, Integer>result(2).map(x -> x * 10).result());
    }

    @Test
    void flatMapReturnsTheStepsOutcome() {
        Validation<String, Integer> four = Validation.result(4);
        assertEquals(Optional.of(2), four.flatMap(x -> Validation.result(x / 2)).result());
        assertEquals(Optional.of("odd"), four.flatMap(x -> Validation.failure("odd")).failure());
    }

    @Test
    void failurePassesUnchangedThroughMapAndFlatMap() {
        Validation<String, Integer> bad = Validation.failure("bad");
        assertEquals(Optional.of("bad"), bad.map(x -> fail("mapper called")).failure());
        assertEquals(Optional.of("bad"), bad.flatMap(x -> fail("mapper called")).failure());
    }

    @Test
    void accumulateAppendsFailuresOrKeepsTheOthersResult() {
        Validation<String, Integer> a = Validation.failure("a");
        Validation<String, Integer> b = Validation.failure("b");
        Validation<String, Integer> one = Validation.result(1);
        Validation<String, Integer> two = Validation.result(2);
        // When both sides fail, the failures are joined left then right, giving "ab". When one
        // side fails, its failure is kept as it is. When both succeed, the right side's 2 is kept
        // and the left side's 1 is dropped.
        assertEquals(Optional.of("ab"), a.accumulate(concat, b).failure());
        assertEquals(Optional.of("a"), a.accumulate(concat, two).failure());
        assertEquals(Optional.of("b"), one.accumulate(concat, b).failure());
        assertEquals(Optional.of(2), one.accumulate(concat, two).result());
    }

    @Test
    void accumApplyCombinesResultsAndSkipsTheCombinerOnFailure() {
        Validation<String, Integer> two = Validation.result(2);
        Validation<String, Integer> bad = Validation.failure("bad");
        assertEquals(Optional.of(6), two.accumApply(concat, Validation.result(3), (x, y) -> x * y).result());
        // The combiner still runs on a null result and receives null, which x + "," + y turns into
        // the text "2,null".
        assertEquals(Optional.of("2,null"), two.accumApply(concat, Validation.result(null), (x, y) -> x + "," + y).result());
        // A failure on either side skips the combiner. With only one failure the appender has
        // nothing to join it with, so "bad" comes back alone.
        assertEquals(Optional.of("bad"), two.accumApply(concat, bad, (x, y) -> fail("combiner called")).failure());
        assertEquals(Optional.of("bad"), bad.accumApply(concat, two, (x, y) -> fail("combiner called")).failure());
    }
}
