// Stand-in for Minecraft type net.minecraft.util.ProblemReporter: receives problems found while loading or saving.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = problem -> {};

    void report(String problem);
}
