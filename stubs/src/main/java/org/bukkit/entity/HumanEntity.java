// Stand-in for the Minecraft server's API: what clicks in an inventory.
package org.bukkit.entity;

public interface HumanEntity{
}
