// Stand-in for ProjectE's knowledge provider (NeoForge 1.21): a player's known items and EMC.
package moze_intel.projecte.api.capabilities;

import java.math.BigInteger;
import java.util.LinkedHashSet;
import java.util.Set;

import moze_intel.projecte.api.ItemInfo;

public interface IKnowledgeProvider {
	Set<ItemInfo> getKnowledge();

	default boolean hasKnowledge(ItemInfo info) {
		return getKnowledge().contains(info);
	}

	/** Learns the item; false if it was known. */
	default boolean addKnowledge(ItemInfo info) {
		return getKnowledge().add(info);
	}

	BigInteger getEmc();

	void setEmc(BigInteger emc);

	/** Plain provider: a set of known items and an EMC amount. */
	class Plain implements IKnowledgeProvider {
		private final Set<ItemInfo> knowledge = new LinkedHashSet<>();
		private BigInteger emc = BigInteger.ZERO;

		@Override
		public Set<ItemInfo> getKnowledge() {
			return knowledge;
		}

		@Override
		public BigInteger getEmc() {
			return emc;
		}

		@Override
		public void setEmc(BigInteger emc) {
			this.emc = emc;
		}
	}
}
