// Stand-in for ProjectE's IMappingCollector (NeoForge 1.21): takes fixed values for stacks.
package moze_intel.projecte.api.mapper.collector;

public interface IMappingCollector<S, T> {
	void setValueBefore(S something, T value);
}
