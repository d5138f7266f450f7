/*
 * Unchecked exception that adds nothing to RuntimeException, so it offers only a no-argument
 * constructor.
 */
package rock.paper.scissors;

public final class ParseFailure extends RuntimeException {
}
