// Stand-in for Minecraft type net.minecraft.network.syncher.EntityDataSerializers: the kinds of synched entity values.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    /**
     * Unlike Minecraft's, these serializers carry no codec and cannot write values.
     */
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {};

    private EntityDataSerializers() {}
}
