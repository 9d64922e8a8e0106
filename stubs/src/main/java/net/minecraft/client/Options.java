// Stand-in for Minecraft type net.minecraft.client.Options: client options.
package net.minecraft.client;

public class Options {
	private final OptionInstance<Integer> fov = new OptionInstance<>(70);

	public OptionInstance<Integer> fov() { return fov; }
}
