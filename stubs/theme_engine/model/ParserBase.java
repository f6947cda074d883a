// Stand-in for the launcher's theme engine: the base of its config parsers.
package theme_engine.model;

public abstract class ParserBase {
}
