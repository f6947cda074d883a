/*
 * Gives a path suffix, a prefix for entity class names and the set of model keys that an entity
 * model loader needs.
 */
package theme_engine;

import java.util.Set;

public interface EntityModelSource {
	
	public String getPathSuffix();
	
	/**
	 * @return 类名前缀
	 */
	public String getEntityFullClassnamePrefix();
	
	public Set<String> getModelKeySet();
	
}
