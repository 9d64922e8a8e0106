// Stand-in for Brigadier type com.mojang.brigadier.suggestion.Suggestion: one completion text.
package com.mojang.brigadier.suggestion;

/**
 * Holds only the text, unlike Brigadier's Suggestion, which also carries a range and tooltip.
 */
public record Suggestion(String getText) {}
