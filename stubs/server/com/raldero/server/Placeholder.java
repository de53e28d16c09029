/* Part of the backend stand-in (see BackendServer): the plain picture it serves for every image URL. */
package com.raldero.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

final class Placeholder {
	private static byte[] png;

	static synchronized byte[] png() {
		if (png == null) {
			System.setProperty("java.awt.headless", "true");
			BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(new Color(0x90A4AE));
			g.fillRect(0, 0, 64, 40);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				ImageIO.write(image, "png", out);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			png = out.toByteArray();
		}
		return png;
	}
}
