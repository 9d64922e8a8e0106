// Stand-in for blaze3d type com.mojang.blaze3d.vertex.PoseStack: the transform stack of a draw (declared only).
package com.mojang.blaze3d.vertex;

public class PoseStack {}
