// Stand-in for Brigadier type com.mojang.brigadier.suggestion.Suggestions: a list of completions.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<Suggestion> getList) {}
