// Stand-in for Minecraft type net.minecraft.client.renderer.texture.TextureAtlasSprite: a sprite of a texture atlas (declared only).
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {}
