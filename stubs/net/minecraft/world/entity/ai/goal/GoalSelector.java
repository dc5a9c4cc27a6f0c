// Stand-in for Minecraft's GoalSelector: runs goals by priority and flag.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
	private final Map<Goal, Integer> goals = new LinkedHashMap<>();
	private final Set<Goal> running = new HashSet<>();
	private final Map<Goal.Flag, Goal> locks = new EnumMap<>(Goal.Flag.class);

	public void addGoal(int priority, Goal goal) {
		goals.put(goal, priority);
	}

	public void tick() {
		running.removeIf(goal -> {
			if (goal.canContinueToUse())
				return false;
			goal.stop();
			return true;
		});
		locks.values().retainAll(running);
		goals.forEach((goal, priority) -> {
			// A lower priority number always displaces a running goal here; Minecraft also asks
			// the running goal whether it can be interrupted.
			if (running.contains(goal) || !goal.getFlags().stream().allMatch(f -> !locks.containsKey(f) || goals.get(locks.get(f)) > priority) || !goal.canUse())
				return;
			for (Goal.Flag flag : goal.getFlags()) {
				Goal old = locks.put(flag, goal);
				if (old != null && running.remove(old))
					old.stop();
			}
			running.add(goal);
			goal.start();
		});
		goals.keySet().stream().filter(running::contains).forEach(Goal::tick);
	}
}
