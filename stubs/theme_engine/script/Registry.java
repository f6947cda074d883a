// Stand-in for the launcher's script interpreter: what scripts reach by name.
package theme_engine.script;

import java.util.HashMap;
import java.util.Map;

public class Registry<T> {
    private final Map<String, T> entries = new HashMap<String, T>();

    public void register(String name, T entry) {
        entries.put(name, entry);
    }

    public T get(String name) {
        return entries.get(name);
    }
}
