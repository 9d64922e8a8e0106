// Stand-in for Minecraft type net.minecraft.gametest.framework.GameTestAssertException: a failed game-test assertion.
package net.minecraft.gametest.framework;

public class GameTestAssertException extends RuntimeException {
    public GameTestAssertException(String message) {
        super(message);
    }
}
