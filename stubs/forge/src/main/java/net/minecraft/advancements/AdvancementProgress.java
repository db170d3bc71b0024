// Stand-in for Minecraft's AdvancementProgress (1.20, SRG names): which criteria of an advancement a
// player has; done once every criterion is.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
	private final List<String> criteria;
	private final Set<String> done = new HashSet<>();

	public AdvancementProgress(List<String> criteria) {
		this.criteria = criteria;
	}

	/** Whether the advancement is complete. */
	public boolean m_8193_() {
		return !criteria.isEmpty() && done.containsAll(criteria);
	}

	/** The criteria not yet had. */
	public Iterable<String> m_8219_() {
		List<String> remaining = new ArrayList<>(criteria);
		remaining.removeAll(done);
		return remaining;
	}

	/** Marks a criterion as had; returns whether that changed anything. */
	public boolean grant(String criterion) {
		return criteria.contains(criterion) && done.add(criterion);
	}
}
