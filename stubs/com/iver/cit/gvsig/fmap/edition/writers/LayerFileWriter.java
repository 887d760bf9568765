// Stand-in for the host application's layer writer: writes the layer file format (GEOMETRIA;fields, then WKT;values per row, UTF-8).
package com.iver.cit.gvsig.fmap.edition.writers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.hardcode.gdbms.engine.values.Value;
import com.iver.cit.gvsig.fmap.core.IFeature;
import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.core.IRow;
import com.iver.cit.gvsig.fmap.drivers.FieldDescription;
import com.iver.cit.gvsig.fmap.drivers.ITableDefinition;
import com.iver.cit.gvsig.fmap.edition.EditionException;
import com.iver.cit.gvsig.fmap.edition.ISchemaManager;
import com.iver.cit.gvsig.fmap.edition.IWriter;

public class LayerFileWriter implements IWriter, ISchemaManager {
	private final File file;
	private ITableDefinition def;
	private StringBuilder text;

	public LayerFileWriter(File f) {
		file = f;
	}

	public File getFile() { return file; }

	public void createSchema(ITableDefinition d) throws EditionException {
		def = d;
	}

	public void initialize(ITableDefinition d) throws EditionException {
		def = d;
	}

	public void preProcess() throws EditionException {
		if (def == null) {
			throw new EditionException("Escritor sin definicion de capa");
		}
		text = new StringBuilder("GEOMETRIA");
		for (FieldDescription f : def.getFieldsDesc()) {
			text.append(';').append(clean(f.getFieldName()));
		}
		text.append('\n');
	}

	public void process(IRow row) throws EditionException {
		IGeometry g = row instanceof IFeature ? ((IFeature) row).getGeometry() : null;
		text.append(g == null ? "" : g.toJTSGeometry().toText());
		Value[] v = row.getAttributes();
		for (int i = 0; i < def.getFieldsDesc().length; i++) {
			text.append(';').append(v != null && i < v.length && v[i] != null ? clean(v[i].toString()) : "");
		}
		text.append('\n');
	}

	public void postProcess() throws EditionException {
		try {
			if (file.getAbsoluteFile().getParentFile() != null) {
				Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
			}
			Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new EditionException(e);
		}
	}

	/** The format has no quoting: separators and line breaks inside a text become spaces. */
	private static String clean(String s) {
		return String.valueOf(s).replaceAll("[;\r\n]", " ");
	}
}
