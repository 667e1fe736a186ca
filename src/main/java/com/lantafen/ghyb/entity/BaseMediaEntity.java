package com.lantafen.ghyb.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel layout is the field order used in writeToParcel. The only constructor reads from a
 * Parcel.
 */
public class BaseMediaEntity implements Parcelable {
	/**
	 * id
	 */
	private int id;
	/**
	 * status
	 */
	private int status;
	/**
	 * cate_id
	 */
	private int cate_id;
	/**
	 * title
	 */
	private String title;
	/**
	 * author
	 */
	private String author;
	/**
	 * source
	 */
	private String source;
	/**
	 * image
	 */
	private String image;
	/**
	 * tags
	 */
	private String tags;
	/**
	 * hits
	 */
	private int hits;
	/**
	 * description
	 */
	private String description;
	/**
	 * template
	 */
	private String template;
	/**
	 * url
	 */
	private String url;
	/**
	 * view_auth
	 */
	private int view_auth;
	/**
	 * price
	 */
	private float price;
	/**
	 * sort
	 */
	private int sort;
	/**
	 * count
	 */
	private int count;
	/**
	 * create_time
	 */
	private String create_time;
	/**
	 * update_time
	 */
	private String update_time;

	/**
	 * tag
	 */
	private String tag;


	/**
	 * cate_title
	 */
	private String cate_title;
	/**
	 * 表明资源类别
	 */
	private int nMediaType;


	/**
	 * 标识资源的名称
	 */
	private String nTitle;

	/**
	 * The reads must follow writeToParcel value for value, 22 in all: 3 ints, 5 strings, an int, 3
	 * strings, an int, a float, 2 ints, 4 strings, an int and a string. Swapping status and
	 * cate_id would silently exchange two ints. Swapping an int with a string would shift every
	 * later field.
	 */
	public BaseMediaEntity(Parcel parcel)
	{
		id = parcel.readInt();status = parcel.readInt();cate_id = parcel.readInt();
		title = parcel.readString();author = parcel.readString();source = parcel.readString();
		image = parcel.readString();tags = parcel.readString();
		hits = parcel.readInt();description = parcel.readString();template = parcel.readString();
		url = parcel.readString();view_auth = parcel.readInt();price = parcel.readFloat();
		sort = parcel.readInt();count = parcel.readInt();create_time = parcel.readString();
		update_time = parcel.readString();tag = parcel.readString();cate_title = parcel.readString();
		nMediaType = parcel.readInt();nTitle = parcel.readString();
	}

	/**
	 * Always builds a BaseMediaEntity from the parcel.
	 */
	public static final Creator<BaseMediaEntity> CREATOR = new Creator<BaseMediaEntity>()
	{
		@Override
		public BaseMediaEntity createFromParcel(Parcel parcel)
		{
			return new BaseMediaEntity(parcel);
		}

		@Override
		public BaseMediaEntity[] newArray(int size)
		{
			return new BaseMediaEntity[size];
		}
	};

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * getAuthor
	 * 
	 * @return the author
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * getCate_id
	 * 
	 * @return the cate_id
	 */
	public int getCate_id() {
		return cate_id;
	}

	public String getCate_title() {
		return cate_title;
	}

	/**
	 * getCount
	 * 
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * getCreate_time
	 * 
	 * @return the create_time
	 */
	public String getCreate_time() {
		return create_time;
	}

	/**
	 * getDescription
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * getHits
	 * 
	 * @return the hits
	 */
	public int getHits() {
		return hits;
	}

	/**
	 * getId
	 * 
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * getImage
	 * 
	 * @return the image
	 */
	public String getImage() {
		return image;
	}

	/**
	 * getPrice
	 * 
	 * @return the price
	 */
	public float getPrice() {
		return price;
	}

	/**
	 * getSort
	 * 
	 * @return the sort
	 */
	public int getSort() {
		return sort;
	}

	/**
	 * getSource
	 * 
	 * @return the source
	 */
	public String getSource() {
		return source;
	}

	/**
	 * getStatus
	 * 
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * getTag
	 * 
	 * @return the tag
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * getTags
	 * 
	 * @return the tags
	 */
	public String getTags() {
		return tags;
	}

	/**
	 * getTemplate
	 * 
	 * @return the template
	 */
	public String getTemplate() {
		return template;
	}

	/**
	 * getTitle
	 * 
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * getUpdate_time
	 * 
	 * @return the update_time
	 */
	public String getUpdate_time() {
		return update_time;
	}

	/**
	 * getUrl
	 * 
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * getView_auth
	 * 
	 * @return the view_auth
	 */
	public int getView_auth() {
		return view_auth;
	}

	public int getnMediaType() {
		return nMediaType;
	}

	public String getnTitle() {
		return nTitle;
	}

	/**
	 * setAuthor
	 * 
	 * @param author
	 *            the author to set
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * setCate_id
	 * 
	 * @param cate_id
	 *            the cate_id to set
	 */
	public void setCate_id(int cate_id) {
		this.cate_id = cate_id;
	}

	public void setCate_title(String cate_title) {
		this.cate_title = cate_title;
	}

	/**
	 * setCount
	 * 
	 * @param count
	 *            the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * setCreate_time
	 * 
	 * @param create_time
	 *            the create_time to set
	 */
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * setDescription
	 * 
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * setHits
	 * 
	 * @param hits
	 *            the hits to set
	 */
	public void setHits(int hits) {
		this.hits = hits;
	}

	/**
	 * setId
	 * 
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * setImage
	 * 
	 * @param image
	 *            the image to set
	 */
	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * setPrice
	 * 
	 * @param price
	 *            the price to set
	 */
	public void setPrice(float price) {
		this.price = price;
	}

	/**
	 * setSort
	 * 
	 * @param sort
	 *            the sort to set
	 */
	public void setSort(int sort) {
		this.sort = sort;
	}

	/**
	 * setSource
	 * 
	 * @param source
	 *            the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * setStatus
	 * 
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * setTag
	 * 
	 * @param tag
	 *            the tag to set
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * setTags
	 * 
	 * @param tags
	 *            the tags to set
	 */
	public void setTags(String tags) {
		this.tags = tags;
	}

	/**
	 * setTemplate
	 * 
	 * @param template
	 *            the template to set
	 */
	public void setTemplate(String template) {
		this.template = template;
	}

	/**
	 * setTitle
	 * 
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * setUpdate_time
	 * 
	 * @param update_time
	 *            the update_time to set
	 */
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	/**
	 * setUrl
	 * 
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * setView_auth
	 * 
	 * @param view_auth
	 *            the view_auth to set
	 */
	public void setView_auth(int view_auth) {
		this.view_auth = view_auth;
	}

	public void setnMediaType(int nMediaType) {
		this.nMediaType = nMediaType;
	}

	public void setnTitle(String nTitle) {
		this.nTitle = nTitle;
	}

	@Override
	public String toString()
	{
		return "BaseMediaEntity{" + "id=" + id + ", status=" + status + ", cate_id=" + cate_id + ", title='" + title + '\'' + ", author='" + author + '\'' + ", source='" + source + '\'' + ", image='" + image + '\'' + ", tags='" + tags + '\'' + ", hits=" + hits + ", description='" + description + '\'' + ", template='" + template + '\'' + ", url='" + url + '\'' + ", view_auth=" + view_auth + ", price=" + price + ", sort=" + sort + ", count=" + count + ", create_time='" + create_time + '\'' + ", update_time='" + update_time + '\'' + ", tag='" + tag + '\'' + ", cate_title='" + cate_title + '\'' + ", nMediaType=" + nMediaType + ", nTitle='" + nTitle + '\'' + '}';
	}

	/**
	 * Any new field must be written here and read in the Parcel constructor at the same position.
	 * Keep price as writeFloat and readFloat so that both sides stay 4 bytes.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		parcel.writeInt(id);
		parcel.writeInt(status);
		parcel.writeInt(cate_id);
		parcel.writeString(title);
		parcel.writeString(author);
		parcel.writeString(source);
		parcel.writeString(image);
		parcel.writeString(tags);
		parcel.writeInt(hits);
		parcel.writeString(description);
		parcel.writeString(template);
		parcel.writeString(url);
		parcel.writeInt(view_auth);
		parcel.writeFloat(price);
		parcel.writeInt(sort);
		parcel.writeInt(count);
		parcel.writeString(create_time);
		parcel.writeString(update_time);
		parcel.writeString(tag);
		parcel.writeString(cate_title);
		parcel.writeInt(nMediaType);
		parcel.writeString(nTitle);
	}
}
