// Stand-in for Minecraft type net.minecraft.world.InteractionResult: outcome of a use action.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, FAIL, PASS, TRY_WITH_EMPTY_HAND;

    public boolean consumesAction() { return this == SUCCESS; }
}
