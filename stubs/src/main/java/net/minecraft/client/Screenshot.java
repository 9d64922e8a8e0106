// Stand-in for Minecraft type net.minecraft.client.Screenshot: grabbing frames needs the real renderer.
package net.minecraft.client;

import java.io.File;
import java.util.function.Consumer;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.network.chat.Component;

public class Screenshot {
	public static void grab(File gameDirectory, String name, RenderTarget target, int downscale, Consumer<Component> callback) { throw new UnsupportedOperationException("stand-in: screenshots need the real game"); }
}
