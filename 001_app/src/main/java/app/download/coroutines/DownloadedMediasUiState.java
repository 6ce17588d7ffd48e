/*
 * Immutable state of the downloaded media list: the media items and whether loading is underway.
 * The no-argument constructor gives a null list and isLoading false. equals and hashCode compare
 * both fields, and a null list equals only another null list.
 */
package app.download.coroutines;

import com.video.downloader.snapx.domain.model.Media;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DownloadedMediasUiState
{
	public final List<Media> medias;
	public final boolean isLoading;
	
	@Override
	public String toString()
	{
		return "DownloadedMediasUiState(medias=" 
		+ this.medias + ", isLoading=" + this.isLoading + ")";
	}

	public DownloadedMediasUiState()
	{
		this(null, false);
	}
	
	public DownloadedMediasUiState(List<Media> medias, boolean isLoading)
	{
		this.medias = medias;
		this.isLoading = isLoading;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (this != o)
		{
			if (!(o instanceof DownloadedMediasUiState))
				return false;
			
			DownloadedMediasUiState that = (DownloadedMediasUiState) o;
			
			if (!Intrinsics.areEqual(this.medias, that.medias))
				return false;
			
			if (this.isLoading != that.isLoading)
				return false;
		}

		return true;
	}
	
	@Override
	public int hashCode()
	{
		List<Media> medias = this.medias;
		
		// Example: a null list with isLoading true hashes to 0 * 31 + 1 = 1.
		int res = (medias != null) ? medias.hashCode() : 0;
		int result = res * 31;
		result += (this.isLoading ? 1 : 0);
		
		return result;
	}
}
