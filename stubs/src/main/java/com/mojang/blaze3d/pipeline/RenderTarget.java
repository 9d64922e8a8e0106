// Stand-in for blaze3d type com.mojang.blaze3d.pipeline.RenderTarget: a frame buffer (declared only).
package com.mojang.blaze3d.pipeline;

public abstract class RenderTarget {}
