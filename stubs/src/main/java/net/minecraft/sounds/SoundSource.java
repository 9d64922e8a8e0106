// Stand-in for Minecraft type net.minecraft.sounds.SoundSource: sound volume categories.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS, PLAYERS }
