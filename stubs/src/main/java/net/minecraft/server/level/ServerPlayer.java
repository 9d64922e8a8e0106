// Stand-in for Minecraft type net.minecraft.server.level.ServerPlayer: game mode, kept messages, menus sent over the connection.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetDataPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    private final List<Component> messages = new ArrayList<>();
    private GameType gameType = GameType.SURVIVAL;
    private int containerCounter;
    private final ContainerSynchronizer synchronizer = new ContainerSynchronizer() {
        @Override
        public void sendInitialData(AbstractContainerMenu menu, List<ItemStack> items, ItemStack carried, int[] data) {
            // The state id is always 0 here, unlike Minecraft, which increments the menu's state
            // id for each content packet.
            send(new ClientboundContainerSetContentPacket(menu.containerId, 0, items.stream().map(ItemStack::copy).toList(), carried.copy()));
            for (int i = 0; i < data.length; i++) send(new ClientboundContainerSetDataPacket(menu.containerId, i, data[i]));
        }

        @Override
        public void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack) {
            send(new ClientboundContainerSetSlotPacket(menu.containerId, slot, stack.copy()));
        }

        @Override
        public void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack) {}

        @Override
        public void sendDataChange(AbstractContainerMenu menu, int id, int value) {
            send(new ClientboundContainerSetDataPacket(menu.containerId, id, value));
        }
    };

    public ServerPlayer(ServerLevel level, String name) {
        super(level, UUID.randomUUID(), name);
        inventoryMenu.setSynchronizer(synchronizer);
    }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }

    private void send(Packet<?> packet) { if (connection != null) connection.send(packet); }

    public List<Component> receivedMessages() { return messages; }

    @Override
    public void displayClientMessage(Component message, boolean overlay) { messages.add(message); }

    public GameType gameMode() { return gameType; }
    @Override public boolean isSpectator() { return gameType == GameType.SPECTATOR; }
    @Override public boolean isCreative() { return gameType == GameType.CREATIVE; }

    public boolean setGameMode(GameType type) {
        if (type == gameType) return false;
        gameType = type;
        var abilities = getAbilities();
        abilities.instabuild = type == GameType.CREATIVE;
        abilities.mayfly = type == GameType.CREATIVE || type == GameType.SPECTATOR;
        abilities.invulnerable = abilities.mayfly;
        abilities.flying = type == GameType.SPECTATOR || abilities.flying && type == GameType.CREATIVE;
        abilities.mayBuild = type == GameType.SURVIVAL || type == GameType.CREATIVE;
        onUpdateAbilities();
        return true;
    }

    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relative, float yRot, float xRot, boolean resetCamera) {
        if (level != level()) setLevel(level);
        snapTo(relative.contains(Relative.X) ? getX() + x : x, relative.contains(Relative.Y) ? getY() + y : y,
                relative.contains(Relative.Z) ? getZ() + z : z,
                relative.contains(Relative.Y_ROT) ? getYRot() + yRot : yRot, relative.contains(Relative.X_ROT) ? getXRot() + xRot : xRot);
        return true;
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        send(new ClientboundOpenScreenPacket(menu.containerId, menu.getType(), provider.getDisplayName(), openingData(provider, menu)));
        containerMenu = menu;
        menu.setSynchronizer(synchronizer);
        return OptionalInt.of(containerCounter);
    }

    private byte[] openingData(MenuProvider provider, AbstractContainerMenu menu) {
        return provider instanceof ExtendedMenuProvider<?> ext && menu.getType() instanceof ExtendedMenuType<?, ?> type
                ? type.encodeOpeningData(ext.getScreenOpeningData(this), level().registryAccess()) : null;
    }

    @Override
    public void closeContainer() {
        if (containerMenu != inventoryMenu) send(new ClientboundContainerClosePacket(containerMenu.containerId));
        super.closeContainer();
    }

    @Override
    public void tick() {
        super.tick();
        containerMenu.broadcastChanges();
        if (!containerMenu.stillValid(this)) closeContainer();
    }

    public void restoreFrom(ServerPlayer old, boolean alive) {
        // After a death nothing is copied, even with the keepInventory game rule on, which in
        // Minecraft keeps inventory and experience.
        if (alive) {
            for (int i = 0; i < getInventory().getContainerSize(); i++) getInventory().setItem(i, old.getInventory().getItem(i).copy());
            experienceLevel = old.experienceLevel;
            totalExperience = old.totalExperience;
            experienceProgress = old.experienceProgress;
        }
        setGameMode(old.gameMode());
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, this, alive);
    }
}
