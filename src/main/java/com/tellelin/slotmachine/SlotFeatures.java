package com.tellelin.slotmachine;

import com.tellelin.slotmachine.machine.SlotMachine;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Contrato de extensibilidad entre la edición base (Free) y la Premium.
 * Todos los métodos tienen implementaciones no-op por defecto (FreeFeatures);
 * PremiumFeatures aporta la implementación real.
 */
public interface SlotFeatures {

    // --- Ciclo de vida ------------------------------------------------------

    default void onEnable() {}
    /**
     * Default does nothing; the Premium edition saves player stats here.
     */
    default void onDisable() {}

    // --- Identidad / límites ------------------------------------------------

    default boolean isPremium() { return false; }
    default String editionName() { return "Free"; }
    /**
     * The Free edition allows two machines. Premium overrides this with 0, and how 0 is read is up
     * to the caller.
     */
    default int maxMachines() { return 2; }

    // --- Descuentos ---------------------------------------------------------

    /** Porcentaje de descuento que corresponde al jugador. */
    default double getDiscount(Player player) { return 0.0; }

    // --- Estadísticas de JUGADOR --------------------------------------------

    /** Se llama cada vez que un jugador usa una máquina (por jugador). */
    default void recordPlay(Player player) {}

    /** Se llama cada vez que un jugador gana algo (por jugador). */
    default void recordWin(Player player, double amount) {}

    /** Extras de recompensa al ganar un premio concreto de la máquina. */
    default void giveWinExtras(Player player, SlotMachine machine, String prizeKey, double amount) {}

    /** Se llama al ganar el bote (jackpot). Extras de recompensa. */
    default void giveJackpotExtras(Player player, SlotMachine machine, double amount) {}

    // --- Límites: cooldown y máximo de jugadas diarias (POR JUGADOR) --------

    /**
     * Comprueba si un jugador puede jugar en este momento.
     * @return null si puede jugar, o un mensaje de error (coloreado) si no puede.
     */
    default String checkCanPlay(Player player) { return null; }

    /** Registra una jugada del jugador para los límites. */
    default void recordLimitPlay(Player player) {}

    // --- Clasificaciones ----------------------------------------------------

    default void sendStats(CommandSender sender) {
        // Without Premium the stats command still answers, so the sender is told why nothing is
        // shown.
        sender.sendMessage(ChatColor.RED + "Player stats are a Premium feature.");
    }

    /**
     * The stat argument is ignored here. Any value, including an unknown one, gets the same
     * Premium notice.
     */
    default void sendTop(CommandSender sender, String stat) {
        sender.sendMessage(ChatColor.RED + "Leaderboards are a Premium feature.");
    }
}
