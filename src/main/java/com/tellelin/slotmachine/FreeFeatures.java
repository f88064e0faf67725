package com.tellelin.slotmachine;

/**
 * Implementación por defecto (edición Free). Todos los métodos heredados del
 * SlotFeatures ya son no-op, así que la edición Free simplemente no añade nada.
 */
public class FreeFeatures implements SlotFeatures {
    // Edición base: no aporta funcionalidad extra.
}
