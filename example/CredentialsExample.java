/*
 * Checks three command-line arguments (username, password and host) and builds a Credentials
 * record from them. It gathers every broken rule into one list instead of stopping at the first.
 * accumApply runs two validators on the same argument array and either combines their results or
 * joins their failure lists through concat.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.daldebex.validation.api.Appender;
import net.daldebex.validation.api.Validator;

/**
 * The credentials case from the Javadoc of {@code Validator.accumApply}: checks a username, a
 * password and a host given as arguments, and prints either the credentials or every broken rule.
 */
public class CredentialsExample {
    record Credentials(String username, String password, String host) {
    }

    public static void main(String[] args) {
        // Copies into a new list because the failure lists come from List.of, which cannot be
        // added to.
        Appender<List<String>> concat = (first, second) -> {
            List<String> all = new ArrayList<>(first);
            all.addAll(second);
            return all;
        };
        // The arguments must hold at least three entries: username at index 0, password at 1 and
        // host at 2.
        Validator<String[], List<String>, String> username = Validator.conditional(a -> !a[0].isBlank(),
                a -> List.of("username must not be blank"), a -> a[0]);
        Validator<String[], List<String>, String> passwordLength = Validator.conditional(
                a -> a[1].length() >= 8 && a[1].length() <= 32, a -> List.of("password must be 8 to 32 characters"),
                a -> a[1]);
        Validator<String, List<String>, String> passwordAscii = Validator.conditional(
                p -> p.chars().allMatch(c -> c < 128), p -> List.of("password must be ASCII only"));
        Validator<String[], List<String>, String> host = Validator.conditional(a -> !a[2].isBlank(),
                a -> List.of("host must not be blank"), a -> a[2]);

        // With arguments "", "abc" and "", the list holds the username, password-length and host
        // messages in that order. The ASCII check never runs because pipe stops at the length
        // failure.
        Validator<String[], List<String>, Credentials> credentials = username
                .accumApply(concat, passwordLength.pipe(passwordAscii), Map::entry)
                .accumApply(concat, host, (up, h) -> new Credentials(up.getKey(), up.getValue(), h));
        System.out.println(credentials.apply(args));
    }
}
