// Stand-in for Minecraft type net.minecraft.world.InteractionHand: the two hands.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
