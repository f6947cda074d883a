// Stand-in for the launcher's script interpreter: the function providers a theme's scripts call.
package theme_engine.script;

public class ScriptContext {
    private final Registry<FunctionProvider> functionRegistry = new Registry<FunctionProvider>();

    public Registry<FunctionProvider> getFunctionRegistry() {
        return functionRegistry;
    }
}
